/*
 * Builds one alert dialog in the constructor, with a title, a message and a confirm label read
 * through App.getResString. show() then displays that same dialog, so repeated calls reuse it.
 */
package com.obdafen.module_parking_payment.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;

/**
 * Tells that the plate has no parking to pay for.
 */
public class ServerTipDialog {

    private final AlertDialog dialog;

    public ServerTipDialog(Activity activity) {
        // The confirm button has no listener, so a tap on it only closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(App.getResString(R.string.parking_server_tip_title))
                .setMessage(App.getResString(R.string.parking_server_tip_message))
                .setPositiveButton(App.getResString(R.string.common_confirm), null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
