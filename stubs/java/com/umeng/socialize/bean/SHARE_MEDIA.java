// Stand-in for the Umeng share/login SDK (com.umeng.socialize), not served by Maven Central: a plain stand-in with only the members this app calls; no third-party app is contacted.
package com.umeng.socialize.bean;

/** Third-party platforms. */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
