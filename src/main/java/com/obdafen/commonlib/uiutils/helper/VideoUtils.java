package com.obdafen.commonlib.uiutils.helper;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Video helpers for picked, recorded and uploaded videos.
 */
public class VideoUtils {

    /**
     * The first frame of a local or http(s) video, or null when none can be read (no such file, a
     * video too short to hold a frame).
     */
    public static Bitmap getFirstFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    /** The last path segment of a path or URL: "/a/b/c.mp4" gives "c.mp4". */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
