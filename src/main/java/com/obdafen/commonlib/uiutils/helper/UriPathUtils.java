package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.obdafen.commonlib.uiutils.PhotoUtils;

import java.io.File;

/**
 * Pictures from the album (request 257) or the camera (request 258), and their file paths.
 */
public class UriPathUtils {

    public static final int REQUEST_ALBUM = 257;
    public static final int REQUEST_CAMERA = 258;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Starts the camera writing into a new file of dir and returns that file's path. */
    public static String openCamera(Activity activity, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, PhotoUtils.createImageFileName("IMG"));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return file.getAbsolutePath();
    }

    /** Tells the gallery that a new picture is at path. */
    public static void refreshGallery(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** The file path of a picture's uri (file or content). */
    public static String getPath(Context context, Uri uri) {
        return PhotoUtils.getPath(context, new Intent().setData(uri));
    }
}
