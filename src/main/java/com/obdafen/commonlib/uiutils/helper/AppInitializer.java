package com.obdafen.commonlib.uiutils.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.user.App;

/**
 * Starts the SDKs the app needs once the user has accepted the privacy protocol.
 */
public class AppInitializer {

    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ARouter.init(App.getInstance());
    }
}
