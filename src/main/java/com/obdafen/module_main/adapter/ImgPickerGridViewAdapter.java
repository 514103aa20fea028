/*
 * Binds image picker grid cells from path strings. Each cell first shows the upload placeholder.
 * An empty string keeps that placeholder with the delete button hidden, while a non-empty one is
 * loaded with Glide and shows delete.
 */
package com.obdafen.module_main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_main.R;

import java.util.List;

public class ImgPickerGridViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImgPickerGridViewAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.pic_iv);
        // Resetting first means an empty slot recycled from a filled one does not keep its old
        // picture.
        helper.setImageResource(R.id.pic_iv, R.drawable.main_icon_upload_img);
        helper.addOnClickListener(R.id.delete);
        // Both delete and the image report through the adapter's child click listener, so a
        // listener tells them apart by view id.
        helper.addOnClickListener(R.id.pic_iv);
        if (!StringUtils.isEmpty(item)) {
            Glide.with(mContext).
                    load(item).
                    into(imageView);
            helper.setVisible(R.id.delete, true);
        } else {
            helper.setVisible(R.id.delete, false);
        }

    }
}
