/*
 * Describes one card rate for a picker. The picker shows only the text from getPickerViewText,
 * which is the rate name, while the id fields stay with the item so the picked object can be read
 * back with its ids. Setters return the object so they can be chained.
 */
package com.obdafen.module_parking_payment.bean;

import com.obdafen.commonlib.uiutils.picker.model.PickerItem;

/**
 * A card rate offered in the rate picker of the card application.
 */
public class CarTypeBean implements PickerItem {

    private int baseTypeID;
    private String cardTypeID;
    private String cardTypeName;

    @Override
    public String getPickerViewText() {
        return cardTypeName;
    }

    public int getBaseTypeID() {
        return baseTypeID;
    }

    public CarTypeBean setBaseTypeID(int baseTypeID) {
        this.baseTypeID = baseTypeID;
        return this;
    }

    public String getCardTypeID() {
        return cardTypeID;
    }

    public CarTypeBean setCardTypeID(String cardTypeID) {
        this.cardTypeID = cardTypeID;
        return this;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public CarTypeBean setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
        return this;
    }
}
