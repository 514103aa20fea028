// Stand-in for the Umeng share/login SDK (com.umeng.socialize), not served by Maven Central: a plain stand-in with only the members this app calls; no third-party app is contacted.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Entry point for third-party login. getPlatformInfo calls the listener's onStart at once, then
 * posts onComplete to the main thread with a user-info map derived from the platform name.
 */
public class UMShareAPI {

    /** The action code passed to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Results of platform activities; none are started, so there is nothing to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (platform == null) {
            mainHandler.post(() -> listener.onError(null, ACTION_GET_PROFILE,
                    new IllegalArgumentException("platform is null")));
            return;
        }
        final Map<String, String> info = userInfo(platform);
        mainHandler.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, info));
    }

    private static Map<String, String> userInfo(SHARE_MEDIA platform) {
        String name = platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> info = new HashMap<>();
        info.put("uid", name + "-uid");
        info.put("openid", name + "-openid");
        info.put("unionid", name + "-unionid");
        info.put("accessToken", name + "-access-token");
        info.put("access_token", name + "-access-token");
        info.put("refreshToken", name + "-refresh-token");
        info.put("refresh_token", name + "-refresh-token");
        info.put("name", name + " user");
        info.put("iconurl", "https://example.invalid/" + name + "/avatar.png");
        info.put("gender", "男");
        return info;
    }
}
