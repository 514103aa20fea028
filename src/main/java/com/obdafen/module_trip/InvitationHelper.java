package com.obdafen.module_trip;

import android.app.Activity;

/**
 * The inviting user, and the bridge the invitation page gets as "jsObj".
 */
public class InvitationHelper {

    private final String userId;
    private final String userName;

    public InvitationHelper(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /** The bridge of the invitation screen: it knows the activity that shows the page. */
    public static class JsInterface {

        protected final Activity activity;

        public JsInterface(Activity activity) {
            this.activity = activity;
        }
    }
}
