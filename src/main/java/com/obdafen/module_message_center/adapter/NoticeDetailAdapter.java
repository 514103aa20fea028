/*
 * Shows each string in the list as an image loaded by Glide into a single ImageView per row. The
 * view is capped to the screen width minus 20dp and keeps the image's proportions, shows
 * message_estate while loading, and crossfades the loaded image in.
 */
package com.obdafen.module_message_center.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.module_message_center.R;

import java.util.List;

public class NoticeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeDetailAdapter(@Nullable List<String> data) {
        super(R.layout.message_item_estate_notice_detail_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_detail);

        //手动设置ImageView的最大宽度
        int maxWidth = DimensionUtils.getScreenWidth(mContext) - DimensionUtils.dp2px(mContext, 20.0F);
        //设置ImageView可以调整边界以适应图片，使ImageView大小根据图片原始比例适应设置的最大宽度
        iv.setAdjustViewBounds(true);
        // For example, if getScreenWidth returns 1080 and dp2px returns 60, the image is at most
        // 1020 pixels wide.
        iv.setMaxWidth(maxWidth);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions().fitCenter()
                        .placeholder(R.drawable.message_estate));
        // The crossfade transition is added to the builder that already has fitCenter and the
        // placeholder, and into(iv) then starts the load.
        requestBuilder.transition(new DrawableTransitionOptions().crossFade())
                .into(iv);
    }
}
