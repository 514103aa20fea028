/*
 * Serializable picker entry with a name and a number. getName, setName and getPickerViewText all
 * use the single field defence, so the text a picker shows is the name set here.
 */
package com.obdafen.module_message_center.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

import java.io.Serializable;

public class AlarmDefenceBean implements Serializable, PickerItem {
    private String defence;
    private int number;

    public String getName() {
        return defence;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String getPickerViewText() {
        return defence;
    }

    public void setName(String name) {
        this.defence = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
