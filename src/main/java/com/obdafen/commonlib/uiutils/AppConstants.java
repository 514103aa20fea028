package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obdafen.commonlib.user.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps its media (all under its own files dir), and saving a picture there.
 * Several screens name the same dir differently.
 */
public class AppConstants {
    private static final String ROOT = App.getAppContext().getFilesDir().getAbsolutePath();

    /** Pictures saved from the image viewer. */
    public static final String SAVE_DIR = ROOT + File.separator + "pictures";
    /** Camera shots (openCamera takes a dir and names the shot itself). */
    public static final String IMAGE_DIR = ROOT + File.separator + "photo";
    public static final String IMAGE_SAVE_DIR = IMAGE_DIR;
    public static final String PHOTO_DIR = IMAGE_DIR;
    public static final String DEFAULT_FILE_NAME = IMAGE_DIR;
    /** Recorded videos (RecordVideoUtilsActivity's outFilePath: this dir, or a .mp4 path in it). */
    public static final String VIDEO_DIR = ROOT + File.separator + "video";
    public static final String VIDEO_SAVE_DIR = VIDEO_DIR;
    public static final String VIDEO_RECORD_DIR = VIDEO_DIR;
    public static final String VIDEO_OUT_PATH = VIDEO_DIR;
    public static final String RECORD_VIDEO_PATH = VIDEO_DIR;
    public static final String AUDIO_DIR = ROOT + File.separator + "audio";

    /** Writes bmp to dir/fileName (PNG for a .png name, JPEG otherwise); false if there is nothing to save or it fails. */
    public static boolean saveBitmap(Bitmap bmp, String fileName, int quality, String dir) {
        if (bmp == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bmp.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Tells the media scanner about a new picture. */
    public static void handleImageUri(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
