/*
 * Holds the order for a plate's current stay: the order id to pay against, the entry time and
 * duration as received strings, and the fee as a whole number of fen.
 */
package com.obdafen.module_parking_payment.bean;

/**
 * The pending temporary parking order of a plate; feesPayable in fen.
 */
public class PayTemporaryBean {

    private String orderId;
    private String reChargeType;
    private String entranceDate;
    private String parkingContinuedTime;
    /**
     * A long in fen; for example, 1250 is 12.50 yuan, and dividing by 100 as an integer would drop
     * the 50 fen.
     */
    private long feesPayable;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReChargeType() {
        return reChargeType;
    }

    public void setReChargeType(String reChargeType) {
        this.reChargeType = reChargeType;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public void setEntranceDate(String entranceDate) {
        this.entranceDate = entranceDate;
    }

    public String getParkingContinuedTime() {
        return parkingContinuedTime;
    }

    public void setParkingContinuedTime(String parkingContinuedTime) {
        this.parkingContinuedTime = parkingContinuedTime;
    }

    public long getFeesPayable() {
        return feesPayable;
    }

    public void setFeesPayable(long feesPayable) {
        this.feesPayable = feesPayable;
    }
}
