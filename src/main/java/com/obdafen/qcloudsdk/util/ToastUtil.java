/*
 * Shows a short toast through the SDK's application context, so no activity is needed.
 */
package com.obdafen.qcloudsdk.util;

import android.widget.Toast;

import com.obdafen.qcloudsdk.QCloudSDk;

public class ToastUtil {

    public static void show(String text) {
        // Until the SDK has an application context, the text is dropped without a sign.
        if (QCloudSDk.getInstance().getAppContext() != null) {
            Toast.makeText(QCloudSDk.getInstance().getAppContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
