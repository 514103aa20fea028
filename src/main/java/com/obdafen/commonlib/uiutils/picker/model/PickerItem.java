package com.obdafen.commonlib.uiutils.picker.model;

/**
 * An option of a picker: the text it shows.
 */
public interface PickerItem {
    String getPickerViewText();
}
