package com.obdafen.commonlib.uiutils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * File names and folders the app works with.
 */
public class AppConstants {

    /** The name a photo taken by the camera is saved under. */
    public static final String DEFAULT_FILE_NAME = "photo.jpg";

    /** Voice recordings, under the app's cache folder. */
    public static final String AUDIO_DIR = "audio";

    /** Removes a temporary picture once it has been used: a MediaStore entry or a file. */
    public static void handleImageUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            context.getContentResolver().delete(uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            new File(uri.getPath()).delete();
        }
    }
}
