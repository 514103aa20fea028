// Stand-in for the Umeng share/login SDK (com.umeng.socialize), not served by Maven Central: a plain stand-in with only the members this app calls; no third-party app is contacted.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * A share to one platform. share() calls the callback's onStart at once, then posts onResult to
 * the main thread (or onError when no platform was set).
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        listener.onStart(target);
        if (target == null) {
            mainHandler.post(() -> listener.onError(null, new IllegalStateException("no platform set")));
            return;
        }
        mainHandler.post(() -> listener.onResult(target));
    }
}
