/*
 * Pairs a lot's id with its display name. Being Serializable, a picked lot can be serialized whole
 * and passed along with both values.
 */
package com.obdafen.module_parking_payment.bean;

import java.io.Serializable;

/**
 * A parking lot of the user's project.
 */
public class ParkingLotBean implements Serializable {

    private String parkingID;
    private String parkName;

    public String getParkingID() {
        return parkingID;
    }

    public void setParkingID(String parkingID) {
        this.parkingID = parkingID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
}
