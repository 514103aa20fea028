// Stand-in for the Baidu Location SDK (com.baidu.location), not served by Maven Central: a plain stand-in with only the members this app calls; no positioning runs.
package com.baidu.location;

/** Settings for a LocationClient. */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private String coorType = "gcj02";
    private boolean isNeedAddress;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean locationNotify;
    private boolean openGps;
    private int scanSpan;

    /** Coordinate system of results, e.g. "bd09ll" or "gcj02" (the default). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Whether results carry the address (province, city). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Interval between results in ms; 0 asks for a single location. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    String getCoorType() {
        return coorType;
    }

    boolean isNeedAddress() {
        return isNeedAddress;
    }
}
