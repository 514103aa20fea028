/*
 * A plain data holder for one car: twelve String fields, each with a getter and a setter. Every
 * setter returns the same instance, so a form can fill the whole object in one chained expression.
 */
package com.obdafen.module_parking_payment.bean;

/**
 * A car as the add/edit form sends it to the server (serialized with fastjson).
 */
public class AddCarBean {

    private String carColor;
    private String carImgUrl;
    /**
     * Type id and type name are stored separately and nothing here keeps them in step, so code
     * that changes one should set the other.
     */
    private String carTypeId;
    private String carTypeName;
    /**
     * Pairs with itemName the same way the car type id pairs with its name, so the two should be
     * set together.
     */
    private String itemCode;
    private String itemName;
    private String mobile;
    private String ownerName;
    private String parkName;
    /**
     * Pairs with parkName in the same way.
     */
    private String parkingId;
    /**
     * Stored exactly as given; no format check is made here.
     */
    private String plateNumber;
    private String sysUserId;

    public String getCarColor() {
        return carColor;
    }

    /**
     * Returning this allows chains such as new AddCarBean().setPlateNumber(p).setMobile(m); the
     * value is stored without checks.
     */
    public AddCarBean setCarColor(String carColor) {
        this.carColor = carColor;
        return this;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public AddCarBean setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
        return this;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public AddCarBean setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
        return this;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public AddCarBean setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
        return this;
    }

    public String getItemCode() {
        return itemCode;
    }

    public AddCarBean setItemCode(String itemCode) {
        this.itemCode = itemCode;
        return this;
    }

    public String getItemName() {
        return itemName;
    }

    public AddCarBean setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public AddCarBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public AddCarBean setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }

    public String getParkName() {
        return parkName;
    }

    public AddCarBean setParkName(String parkName) {
        this.parkName = parkName;
        return this;
    }

    public String getParkingId() {
        return parkingId;
    }

    public AddCarBean setParkingId(String parkingId) {
        this.parkingId = parkingId;
        return this;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public AddCarBean setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        return this;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public AddCarBean setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
        return this;
    }
}
