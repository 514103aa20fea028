package com.obdafen.commonlib.uiutils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views through Glide.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Shows placeholder until the picture at url is loaded, and when it cannot be. */
    public void loadImage(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    /** The same as loadImage (the home screens' name for it). */
    public void load(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, url, view, placeholder);
    }
}
