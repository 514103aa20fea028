// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls.
package com.tencent.imsdk.v2;

/** The signed-in user's IM profile. */
public class V2TIMUserFullInfo {

    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
