package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obdafen.commonlib.uiutils.DateUtils;

import java.io.File;

/**
 * Opens the album (result 257) or the camera (result 258), and tells the gallery about new files.
 */
public class UriPathUtils {
    public static final int REQUEST_ALBUM = 257;
    public static final int REQUEST_CAMERA = 258;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void openGallery(Activity activity) {
        openAlbum(activity);
    }

    /** Starts the camera writing into a new file under dir; returns that file's path. */
    public static String openCamera(Activity activity, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File photo = new File(folder, DateUtils.formatNowWithPattern("yyyyMMddHHmmss") + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return photo.getAbsolutePath();
    }

    public static String createPhotoPath(Activity activity, String dir) {
        return openCamera(activity, dir);
    }

    public static void notifyGallery(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void scanMedia(Context context, String path) {
        notifyGallery(context, path);
    }

    /** The file path behind a file or media Uri. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return "";
    }
}
