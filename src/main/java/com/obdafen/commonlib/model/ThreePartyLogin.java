/*
 * Runs a third-party platform authorization through the Umeng share SDK and copies the returned
 * user profile into one ThreeParty object, which is passed to the caller's LoginCallback. That
 * object is created once in the constructor and reused, so each completed login overwrites the
 * previous fields, and getThreeParty returns whatever the last completed login wrote.
 */
package com.obdafen.commonlib.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdafen.commonlib.bean.ThreeParty;
import com.obdafen.commonlib.uiutils.TextSanitizer;

import java.util.Map;

public class ThreePartyLogin {
    private ThreeParty mThreeParty;

    public ThreePartyLogin() {
        mThreeParty = new ThreeParty();
    }

    public ThreeParty getThreeParty() {
        return mThreeParty;
    }

    public void login(Context context, Activity activity, SHARE_MEDIA media, LoginCallback callback) {
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        // Only onComplete reaches the callback; start, error and cancel are only logged, so a
        // caller waiting on the callback hears nothing after a failure or cancel.
        mShareAPI.getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("ComModelThreeLogin", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("ComModelThreeLogin", "onComplete 授权完成");

                // A key missing from the map yields null, and the setter stores that null,
                // replacing any value left from an earlier login.
                mThreeParty.setUid(map.get("uid"));
                mThreeParty.setOpenid(map.get("openid"));
                mThreeParty.setUnionid(map.get("unionid"));
                mThreeParty.setAccess_token(map.get("access_token"));
                mThreeParty.setRefresh_token(map.get("refresh_token"));
                // A name containing emoji is replaced by the filtered result; any other name is
                // stored unchanged.
                if (TextSanitizer.containsEmoji(map.get("name"))) {
                    TextSanitizer.filterInvalidChars(map.get("name"));
                    mThreeParty.setName(TextSanitizer.filterInvalidChars(map.get("name")));
                } else {
                    mThreeParty.setName(map.get("name"));
                }
                mThreeParty.setIconurl(map.get("iconurl"));
                mThreeParty.setGender(map.get("gender"));

                callback.onLoginComplete(share_media, mThreeParty);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("ComModelThreeLogin", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("ComModelThreeLogin", "onCancel 授权取消");
            }
        });
    }

    public interface LoginCallback {
        void onLoginComplete(SHARE_MEDIA media, ThreeParty threeParty);
    }
}
