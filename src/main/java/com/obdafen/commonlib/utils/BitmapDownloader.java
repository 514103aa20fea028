package com.obdafen.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obdafen.commonlib.http.callback.HttpClient;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture; call it off the main thread.
 */
public class BitmapDownloader {

    /** The picture at url, or null when it cannot be had. */
    public static Bitmap getBitmap(String url) {
        try (Response response = HttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
