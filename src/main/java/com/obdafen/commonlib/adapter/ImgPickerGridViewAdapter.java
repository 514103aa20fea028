/*
 * Binds image paths into picker grid cells: each cell is reset to the default picture, then Glide
 * loads a non-empty path with that picture as its error image. The delete button shows only for
 * non-empty paths and only while deleteVisible is set, and its clicks reach the adapter's
 * child-click listener.
 */
package com.obdafen.commonlib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.R;
import com.obdafen.commonlib.uiutils.StringUtils;

public class ImgPickerGridViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean deleteVisible;

    protected ImgPickerGridViewAdapter() {
        super(0);
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String path) {
        ImageView imageView = baseViewHolder.getView(R.id.pic_iv);
        baseViewHolder.addOnClickListener(R.id.delete);
        // Reset first so an empty path keeps the default picture in a recycled cell.
        baseViewHolder.setImageResource(R.id.pic_iv, R.drawable.common_icon_pic);
        if (!StringUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).apply(new RequestOptions().error(R.drawable.common_icon_pic)).into(imageView);
            baseViewHolder.setVisible(R.id.delete, this.deleteVisible);
        } else {
            baseViewHolder.setVisible(R.id.delete, false);
        }
    }
}
