package com.obdafen.module_parking_payment.bean;

/**
 * A preset top-up amount, in yuan.
 */
public class PayMoneyBean {
    public boolean isSelected;
    public String money;
}
