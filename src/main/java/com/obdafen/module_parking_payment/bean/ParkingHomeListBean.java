/*
 * Holds the title and subtitle of one home grid entry. Both setters return the object, so an entry
 * can be built in one chained expression.
 */
package com.obdafen.module_parking_payment.bean;

/**
 * One entry of the parking home grid.
 */
public class ParkingHomeListBean {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public ParkingHomeListBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public ParkingHomeListBean setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }
}
