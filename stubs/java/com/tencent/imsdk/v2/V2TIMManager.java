// Stand-in for Tencent IM (com.tencent.imsdk:imsdk): its native libImSDK.so is built for Android
// devices and cannot load on this host, so this plain stand-in keeps only the members the app
// calls. No IM server is reached: logging in, joining a group and setting the profile are recorded
// here and reported as done (a login needs a user sig; an empty one is refused as expired).
package com.tencent.imsdk.v2;

import java.util.LinkedHashSet;
import java.util.Set;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    /** The error code of an expired or invalid user sig. */
    public static final int ERR_USER_SIG_EXPIRED = 70001;

    private final Set<String> joinedGroups = new LinkedHashSet<>();
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(joinedGroups);
    private static final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager();
    private V2TIMUserFullInfo selfInfo;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return signalingManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userSig == null || userSig.isEmpty()) {
            callback.onError(ERR_USER_SIG_EXPIRED, "userSig expired");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        joinedGroups.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        joinedGroups.add(groupID);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        selfInfo = info;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
