package com.obdafen.module_ble_opendoor.bean;

/**
 * The user's door cards in the project; the first one, else the second, becomes the QR code.
 */
public class DoorCodeInof {
    private String firstCardNo;
    private String secondCardNo;

    public String getFirstCardNo() { return firstCardNo; }
    public void setFirstCardNo(String firstCardNo) { this.firstCardNo = firstCardNo; }
    public String getSecondCardNo() { return secondCardNo; }
    public void setSecondCardNo(String secondCardNo) { this.secondCardNo = secondCardNo; }
}
