package com.obdafen.commonlib.uiutils.picker.model;

/**
 * A row of a picker: the text it shows.
 */
public interface PickerItem {

    String getPickerViewText();
}
