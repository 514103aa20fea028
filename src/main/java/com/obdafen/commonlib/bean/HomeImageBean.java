/*
 * Holds the picture URL of one home banner, set and read through its accessors.
 */
package com.obdafen.commonlib.bean;

/**
 * A home banner picture.
 */
public class HomeImageBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
