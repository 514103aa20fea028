// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {

    private final String groupID;

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }
}
