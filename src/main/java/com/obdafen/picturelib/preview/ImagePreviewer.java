/*
 * Starts the shared media viewers using fixed intent keys. preview hands
 * ImageMultipleDisplayActivity a copy of the url list and a start index and grows sharedView into
 * it under the IMG_TRANSITION name; the two-argument show starts VideoPlayActivity with a single
 * video url.
 */
package com.obdafen.picturelib.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the shared viewers: pictures page in ImageMultipleDisplayActivity (the tapped view grows
 * into it), a video plays in VideoPlayActivity.
 */
public class ImagePreviewer {

    public static void show(Activity activity, String url, List<String> urls, int index, View sharedView) {
        preview(activity, urls, index, sharedView);
    }

    public static void preview(Activity activity, List<String> urls, int index, View sharedView) {
        Intent intent = new Intent(activity, ImageMultipleDisplayActivity.class);
        intent.putExtra("send_intent_key01", 1);
        // Copied into an ArrayList because putStringArrayListExtra takes only that type.
        intent.putStringArrayListExtra("send_intent_key02", new ArrayList<>(urls));
        intent.putExtra("send_intent_key03", index);
        intent.putExtra("send_intent_key04", 1);
        // The grow animation matches up only if the started activity gives its view the same
        // transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "IMG_TRANSITION");
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * The video viewer opens with no shared-element transition.
     */
    public static void show(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("send_intent_key01", videoUrl);
        activity.startActivity(intent);
    }
}
