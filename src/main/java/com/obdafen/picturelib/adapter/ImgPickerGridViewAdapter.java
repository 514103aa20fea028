package com.obdafen.picturelib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obdafen.commonlib.bean.MediaBean;

import java.util.List;

/**
 * The grid's cells: as MultipleItemViewAdapter, with the add cell's pictures set from the view's
 * attributes (picture_default_upload_img while nothing is picked, picture_default_plus_img after);
 * an unset one keeps the default.
 */
public class ImgPickerGridViewAdapter extends MultipleItemViewAdapter {

    private final Drawable uploadImg;
    private final Drawable plusImg;

    public ImgPickerGridViewAdapter(Context context, List<MediaBean> list, int maxImage, Drawable uploadImg, Drawable plusImg) {
        super(context, list, maxImage);
        this.uploadImg = uploadImg;
        this.plusImg = plusImg;
    }

    @Override
    protected Drawable addDrawable(boolean nothingPicked) {
        Drawable set = nothingPicked ? uploadImg : plusImg;
        return set != null ? set : super.addDrawable(nothingPicked);
    }
}
