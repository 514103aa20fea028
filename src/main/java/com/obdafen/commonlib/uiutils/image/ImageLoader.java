package com.obdafen.commonlib.uiutils.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures by URL into image views (Glide), with a picture shown while loading and when the
 * URL fails.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(view);
    }

    public void load(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        loadImage(context, url, view, placeholder);
    }
}
