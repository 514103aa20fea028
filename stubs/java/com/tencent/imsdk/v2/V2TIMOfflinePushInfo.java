// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls.
package com.tencent.imsdk.v2;

/** What a device that is offline is told of an invitation (the stand-in reaches online users only). */
public class V2TIMOfflinePushInfo {
}
