/*
 * Takes a Context in its constructor but keeps no reference to it.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;

public class ContextHolder {

    public ContextHolder(Context context) {
    }

}
