package com.obdafen.picturelib.utils;

import java.util.Locale;

public class VideoUrlUtils {

    /** True for the video files the app records and uploads (by extension, query ignored). */
    public static boolean isVideo(String url) {
        if (url == null) {
            return false;
        }
        String path = url.split("\\?")[0].toLowerCase(Locale.ROOT);
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mov");
    }
}
