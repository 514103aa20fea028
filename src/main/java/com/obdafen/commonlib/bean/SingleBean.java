package com.obdafen.commonlib.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

/**
 * A picker entry that is just a name.
 */
public class SingleBean implements PickerItem {
    private final String name;

    public SingleBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
