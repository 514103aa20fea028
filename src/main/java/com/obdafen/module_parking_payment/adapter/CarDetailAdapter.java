/*
 * Shows a list of image locations as car detail photos, one per row, each loaded through the
 * shared ImageLoader.
 */
package com.obdafen.module_parking_payment.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_parking_payment.R;

import java.util.List;

public class CarDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarDetailAdapter(@Nullable List<String> data) {
        super(R.layout.parking_item_car_detail_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // common_icon_pic_default is passed to ImageLoader as the default picture for this row's
        // image view.
        ImageLoader.getInstance().loadImage(mContext, item, (ImageView) holder.getView(R.id.iv_picture), R.drawable.common_icon_pic_default);
    }
}
