package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.PhotoUtils;

import java.io.File;

/**
 * Picking a picture: the album answers request 257, the camera 258. Several screens call the same
 * step by different names.
 */
public class UriPathUtils {
    public static final int REQUEST_ALBUM = 257;
    public static final int REQUEST_CAMERA = 258;
    /** The FileProvider (manifest) that hands the camera a file of the app's files dir. */
    private static final String AUTHORITY = "com.obdafen.xiyuelife.fileprovider";

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void openGallery(Activity activity) {
        openAlbum(activity);
    }

    /** Asks the camera for a shot into a new file of dir; returns that file's path (empty until the shot). */
    public static String openCamera(Activity activity, String dir) {
        File folder = new File(dir == null ? AppConstants.IMAGE_DIR : dir);
        folder.mkdirs();
        File photo = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return photo.getAbsolutePath();
    }

    public static String takePhoto(Activity activity, String dir) {
        return openCamera(activity, dir);
    }

    public static String createPhotoPath(Activity activity, String dir) {
        return openCamera(activity, dir);
    }

    /** Tells the media scanner about a new file. */
    public static void scanFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void refreshGallery(Context context, String path) {
        scanFile(context, path);
    }

    public static void notifyGallery(Context context, String path) {
        scanFile(context, path);
    }

    public static void scanMedia(Context context, String path) {
        scanFile(context, path);
    }

    /** The file path of a picked picture's Uri (file or media content), or null. */
    public static String getPath(Context context, Uri uri) {
        return uri == null ? null : PhotoUtils.getPath(context, new Intent().setData(uri));
    }
}
