package com.obdafen.commonlib.uiutils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views, with a placeholder while they come.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder)).into(view);
    }
}
