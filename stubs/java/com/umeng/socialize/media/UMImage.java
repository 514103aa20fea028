// Stand-in for the Umeng share/login SDK (com.umeng.socialize), not served by Maven Central: a plain stand-in with only the members this app calls; no third-party app is contacted.
package com.umeng.socialize.media;

import android.content.Context;

import androidx.annotation.DrawableRes;

/** An image to share, from a drawable resource. */
public class UMImage {

    private final int resourceId;

    public UMImage(Context context, @DrawableRes int resourceId) {
        this.resourceId = resourceId;
    }
}
