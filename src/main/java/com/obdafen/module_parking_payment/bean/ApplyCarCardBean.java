/*
 * Holds a car card application as plain state with no checks. Each setter stores its value
 * unchanged and returns the same object, so a caller can fill the whole application in one chained
 * expression before sending it.
 */
package com.obdafen.module_parking_payment.bean;

/**
 * An application for a car card: card type, rate and both sides of the driving licence (n front, p back).
 */
public class ApplyCarCardBean {

    /**
     * Kept as a String, while CarTypeBean gives the base type as an int, so a value copied from
     * the rate picker has to be converted on the way.
     */
    private String baseTypeId;
    private String cardTypeId;
    private String cardTypeName;
    /**
     * Nothing here checks that either licence image field is filled, or that the two differ; any
     * field never set stays null.
     */
    private String drivingLicenseImgUrln;
    private String drivingLicenseImgUrlp;
    private String grantID;

    public String getBaseTypeId() {
        return baseTypeId;
    }

    public ApplyCarCardBean setBaseTypeId(String baseTypeId) {
        this.baseTypeId = baseTypeId;
        return this;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public ApplyCarCardBean setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
        return this;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public ApplyCarCardBean setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
        return this;
    }

    public String getDrivingLicenseImgUrln() {
        return drivingLicenseImgUrln;
    }

    public ApplyCarCardBean setDrivingLicenseImgUrln(String drivingLicenseImgUrln) {
        this.drivingLicenseImgUrln = drivingLicenseImgUrln;
        return this;
    }

    public String getDrivingLicenseImgUrlp() {
        return drivingLicenseImgUrlp;
    }

    public ApplyCarCardBean setDrivingLicenseImgUrlp(String drivingLicenseImgUrlp) {
        this.drivingLicenseImgUrlp = drivingLicenseImgUrlp;
        return this;
    }

    public String getGrantID() {
        return grantID;
    }

    public ApplyCarCardBean setGrantID(String grantID) {
        this.grantID = grantID;
        return this;
    }
}
