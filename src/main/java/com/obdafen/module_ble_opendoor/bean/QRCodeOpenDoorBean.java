package com.obdafen.module_ble_opendoor.bean;

/**
 * One QR door card: the door's name, its code, or a message when there is none.
 */
public class QRCodeOpenDoorBean {
    private String name;
    private String code;
    private String message;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }
}
