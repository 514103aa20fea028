/*
 * Called with the AlertView and the chosen index; cancel reports -1.
 */
package com.obdafen.commonlib.uiutils.dialog;

public interface OnItemSelectListener {
    void onItemSelect(Object alertView, int position);
}
