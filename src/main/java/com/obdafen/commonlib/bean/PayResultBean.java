package com.obdafen.commonlib.bean;

/**
 * The server's answer to a unified order: what the payment app needs to take the payment.
 */
public class PayResultBean {

    private String outTradeNo;
    private String payInfo;

    /** The server's number of the order, to ask its status later. */
    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /** WeChat: the JSON of the pay request; Alipay: the order's QR code URL. */
    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
