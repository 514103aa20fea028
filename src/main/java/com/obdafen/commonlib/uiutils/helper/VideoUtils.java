package com.obdafen.commonlib.uiutils.helper;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Video helpers: the file name of a URL and the first frame of a video.
 */
public class VideoUtils {

    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** The first frame of a local or remote video; null when none can be read. */
    public static Bitmap getFirstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
