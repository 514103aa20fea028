// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls.
package com.tencent.imsdk.v2;

/** The outcome of an IM request. */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
