/*
 * Describes one car type for a picker, tied to the lot it belongs to. The picker shows only the
 * type name from getPickerViewText, and the id and lot fields travel with the picked item. Unlike
 * CarTypeBean, its setters return void and do not chain.
 */
package com.obdafen.module_parking_payment.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

/**
 * A car type of a parking lot, offered in the car type picker.
 */
public class CarTypeSelectBean implements PickerItem {

    private String carTypeID;
    private String carTypeName;
    private String parkingID;
    private String parkName;

    @Override
    public String getPickerViewText() {
        return carTypeName;
    }

    public String getCarTypeID() {
        return carTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getParkingID() {
        return parkingID;
    }

    public void setParkingID(String parkingID) {
        this.parkingID = parkingID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
}
