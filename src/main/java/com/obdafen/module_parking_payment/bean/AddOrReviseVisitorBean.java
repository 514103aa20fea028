package com.obdafen.module_parking_payment.bean;

/**
 * An invited car as the add/edit form sends it (serialized with fastjson).
 * operate_content: 1 add, 2 edit.
 */
public class AddOrReviseVisitorBean {
    public long id;
    public String recordID;
    public String carTypeId;
    public String carTypeName;
    public String itemCode;
    public String itemName;
    public String parkName;
    public String parkingId;
    public String visitToPerson;
    public String visitToPersonMobile;
    public String operator_name;
    public String operate_content;
    public String ownerName;
    public String mobile;
    public String visitBeginTime;
    public String visitEndTime;
    public String visitReason;
    public String plateNumber;
    public String chargeType;
}
