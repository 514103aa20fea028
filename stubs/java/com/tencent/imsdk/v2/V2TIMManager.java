// Stand-in for Tencent IM (com.tencent.imsdk:imsdk): its native libImSDK.so is built for Android
// devices and cannot load on this host, so this plain stand-in keeps only the members the app
// calls. No IM server is reached: joining a group and setting the profile are recorded here and
// reported as done.
package com.tencent.imsdk.v2;

import java.util.LinkedHashSet;
import java.util.Set;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Set<String> joinedGroups = new LinkedHashSet<>();
    private V2TIMUserFullInfo selfInfo;

    public static V2TIMManager getInstance() {
        return INSTANCE;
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
