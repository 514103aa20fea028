package com.obdafen.commonlib.bridge;

import android.app.Activity;

/**
 * What the app's web pages may call. The estate fee page gets an {@link AppBridge} as
 * "appBridge".
 */
public class JsBridge {

    /** The bridge of one screen: it knows the activity that shows the page. */
    public static class AppBridge {

        protected final Activity activity;

        public AppBridge(Activity activity) {
            this.activity = activity;
        }
    }
}
