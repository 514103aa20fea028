package com.obdafen.module_parking_payment.bean;

/**
 * A pay channel row: WeChat or Alipay.
 */
public class PayTypeBean {
    public boolean isSelected;
    public int payTypeImage;
    public String payTypeName;
}
