package com.obdafen.commonlib.status;

import android.view.View;

/**
 * Told when a StatusLayout shows or hides the view of a StatusType.
 */
public interface StatusListener {

    void onShow(View view, int status);

    void onHide(View view, int status);
}
