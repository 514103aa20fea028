package com.obdafen.commonlib.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

/**
 * A picker option that is just its text.
 */
public class SingleBean implements PickerItem {

    private final String text;

    public SingleBean(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
