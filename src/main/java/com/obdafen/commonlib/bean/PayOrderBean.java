/*
 * Builds the body of a pay order. Each setter returns this, so calls can be chained; for example,
 * new PayOrderBean().setAmount("30").setPayWay("1"). Every field is a string, including the amount
 * and the month count, so each value keeps whatever format the caller passes. Nothing here checks
 * or converts them.
 */
package com.obdafen.commonlib.bean;

/**
 * An order to pay, sent to the unified order endpoint. payWay: "1" WeChat, "2" Alipay.
 */
public class PayOrderBean {

    /**
     * Kept as the text given. Nothing here rounds it or checks that it is a number.
     */
    private String amount;
    private String grantId;
    private String itemCode;
    private String monthNum;
    private String orderID;
    private String payer;
    private String payerPhone;
    private String plateNumber;
    /**
     * Only "1" and "2" have a meaning, per the class note. Any other string passes through
     * unchecked.
     */
    private String payWay;

    public String getAmount() {
        return amount;
    }

    public PayOrderBean setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getGrantId() {
        return grantId;
    }

    public PayOrderBean setGrantId(String grantId) {
        this.grantId = grantId;
        return this;
    }

    public String getItemCode() {
        return itemCode;
    }

    public PayOrderBean setItemCode(String itemCode) {
        this.itemCode = itemCode;
        return this;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public PayOrderBean setMonthNum(String monthNum) {
        this.monthNum = monthNum;
        return this;
    }

    public String getOrderID() {
        return orderID;
    }

    public PayOrderBean setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public String getPayer() {
        return payer;
    }

    public PayOrderBean setPayer(String payer) {
        this.payer = payer;
        return this;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public PayOrderBean setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
        return this;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public PayOrderBean setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        return this;
    }

    public String getPayWay() {
        return payWay;
    }

    public PayOrderBean setPayWay(String payWay) {
        this.payWay = payWay;
        return this;
    }
}
