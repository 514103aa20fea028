package com.obdafen.commonlib.bean;

/**
 * The server's answer to a unified order: what the payment app needs to take the payment.
 */
public class PayResultBean {
}
