/*
 * Contract for SDK sign-in with a user name and signature, and for sign-out; each reports success,
 * or failure with module, error code and message, through a listener.
 */
package com.obdafen.commonlib.entity.tencentcloud;

public interface ILoginSDKModel {
    interface onLoginSDKListener {
        void onLoginSDKSuccess(String module);
        void onLoginSDKFailed(String module, int errCode, String errMsg);
    }
    interface onLogoutSDKListener {
        void onLogoutSDKSuccess(boolean isClick, Object result);
        void onLogoutSDKFailed(String module, int errCode, String errMsg);
    }
    void loginSDK(String loginUser, String userSig, onLoginSDKListener listener);

    void logoutSDK(boolean isClick, onLogoutSDKListener listener);
}
