package com.obdafen.module_parking_payment.bean;

/**
 * The lot where a plate is parked for a temporary fee.
 */
public class TempParkingCheckBean {

    private String parkingID;

    public String getParkingID() {
        return parkingID;
    }

    public void setParkingID(String parkingID) {
        this.parkingID = parkingID;
    }
}
