package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Picking a picture from the album (request 257) or taking one with the camera (request 258);
 * the result comes back to the activity's onActivityResult.
 */
public class UriPathUtils {

    public static final int REQUEST_ALBUM = 257;
    public static final int REQUEST_CAMERA = 258;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Starts the camera writing to fileName in the app's cache; returns that file's path. */
    public static String openCamera(Activity activity, String fileName) {
        File file = new File(activity.getExternalCacheDir(), fileName);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return file.getPath();
    }

    /** Lets the media store know about a new picture. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
