package com.obdafen.commonlib.uiutils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps the pictures and videos it takes.
 */
public class AppConstants {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "xiyuelife";
    public static final String IMAGE_DIR = ROOT + File.separator + "image";
    public static final String VIDEO_DIR = ROOT + File.separator + "video";
    public static final String VIDEO_OUT_PATH = VIDEO_DIR;
    public static final String VIDEO_RECORD_DIR = VIDEO_DIR;
    public static final String SAVE_DIR = ROOT + File.separator + "save";

    /** Writes the bitmap as PNG named name into dir; false when there is none or it cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, String name, int quality, String dir) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
