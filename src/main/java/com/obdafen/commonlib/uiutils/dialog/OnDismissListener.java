/*
 * Called with the AlertView after its view has been removed.
 */
package com.obdafen.commonlib.uiutils.dialog;

public interface OnDismissListener {
    void onDismiss(Object alertView);
}
