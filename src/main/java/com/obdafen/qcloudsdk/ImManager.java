/*
 * Wraps the Tencent IM SDK's login and logout in one process-wide instance and reports login
 * results to a single listener. login forwards to V2TIMManager and maps its callback: success to
 * onLoginSuccess, an expired user sig to onUserSigExpired, and any other error to onLoginFailed.
 * release clears the listener, so results that arrive later are dropped.
 */
package com.obdafen.qcloudsdk;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The user's Tencent IM session: login with a user sig, logout, and a listener told how the login
 * went.
 */
public class ImManager {

    public interface ImLoginListener {
        void onLoginSuccess();

        void onLoginFailed();

        void onUserSigExpired();

        void onKickedOffline();
    }

    private static final ImManager INSTANCE = new ImManager();

    private ImLoginListener loginListener;

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public void setLoginListener(ImLoginListener listener) {
        loginListener = listener;
    }

    public void login(Context context, String userId, String userSig) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // The listener is read when the callback runs, so a release after login but before
                // the result leaves that result unreported.
                if (loginListener == null) {
                    return;
                }
                if (code == V2TIMManager.ERR_USER_SIG_EXPIRED) {
                    loginListener.onUserSigExpired();
                } else {
                    loginListener.onLoginFailed();
                }
            }
        });
    }

    public void logout() {
        // No callback is passed, so the outcome of the logout is not reported.
        V2TIMManager.getInstance().logout(null);
    }

    public void release() {
        loginListener = null;
    }
}
