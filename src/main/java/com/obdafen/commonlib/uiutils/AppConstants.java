package com.obdafen.commonlib.uiutils;

import android.graphics.Bitmap;

import com.obdafen.commonlib.user.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders where the app keeps the pictures and videos it takes or saves (under its own files).
 */
public class AppConstants {

    private static final String ROOT = root();

    public static final String IMAGE_SAVE_DIR = ROOT + File.separator + "image";
    public static final String PHOTO_DIR = ROOT + File.separator + "photo";
    public static final String VIDEO_SAVE_DIR = ROOT + File.separator + "video";
    public static final String VIDEO_DIR = VIDEO_SAVE_DIR;
    public static final String RECORD_VIDEO_PATH = VIDEO_SAVE_DIR + File.separator + "record.mp4";
    public static final String VIDEO_OUT_PATH = RECORD_VIDEO_PATH;
    public static final String SAVE_DIR = ROOT + File.separator + "download";

    private static String root() {
        File dir = App.getAppContext().getExternalFilesDir(null);
        return (dir != null ? dir : App.getAppContext().getFilesDir()).getAbsolutePath();
    }

    /** Writes the bitmap as PNG to dir/fileName; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String fileName, int quality, String dir) {
        File folder = new File(dir);
        if (bitmap == null || !(folder.isDirectory() || folder.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
