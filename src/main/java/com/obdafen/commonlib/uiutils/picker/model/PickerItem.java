package com.obdafen.commonlib.uiutils.picker.model;

/**
 * An entry of an options picker: the text it shows.
 */
public interface PickerItem {
    String getPickerViewText();
}
