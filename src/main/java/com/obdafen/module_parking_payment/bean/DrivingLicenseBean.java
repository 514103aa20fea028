package com.obdafen.module_parking_payment.bean;

/**
 * One side of the driving licence in the card application: type 1 front, 2 back. del and camera
 * tell the adapter to show the slot empty again or to show the picked picture.
 */
public class DrivingLicenseBean {

    private final int drivingLicenseType;
    private String url;
    private boolean del;
    private boolean camera;

    public DrivingLicenseBean(int drivingLicenseType) {
        this.drivingLicenseType = drivingLicenseType;
    }

    public int getDrivingLicenseType() {
        return drivingLicenseType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }
}
