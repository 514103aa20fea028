/*
 * Holds one door-opening attempt for the server log. The object has setters only, so callers fill
 * it field by field before handing it on. Any field never set stays null, and the two int fields
 * stay 0.
 */
package com.obdafen.module_ble_opendoor.bean;

/**
 * One attempt to open a door, as logged to the server.
 */
public class DoorRecord {
    private String source;
    private String userCode;
    private String userName;
    private String doorId;
    private String doorName;
    /**
     * An int, so an attempt whose status is never set reads as 0 rather than null.
     */
    private int openStatus;
    private String projectCode;
    private String projectName;
    private int clientType;
    private String manufacturerId;

    public void setSource(String source) { this.source = source; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setDoorId(String doorId) { this.doorId = doorId; }
    public void setDoorName(String doorName) { this.doorName = doorName; }
    public void setOpenStatus(int openStatus) { this.openStatus = openStatus; }
    public void setProjectCode(String projectCode) { this.projectCode = projectCode; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public void setClientType(int clientType) { this.clientType = clientType; }
    public void setManufacturerId(String manufacturerId) { this.manufacturerId = manufacturerId; }
}
