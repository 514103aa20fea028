/*
 * Pairs an int code with a name and gives the name as the text a picker shows.
 */
package com.obdafen.module_property_report.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

/**
 * A public area of the project.
 */
public class PublicAddressBean implements PickerItem {
    private int code;
    private String name;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String getPickerViewText() {
        // A null name is returned unchanged.
        return name;
    }
}
