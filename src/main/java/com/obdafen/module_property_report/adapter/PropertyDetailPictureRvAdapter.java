/*
 * Shows one picture per URL string in a property_item_property_picture row, loading each through
 * the shared ImageLoader with the default-picture drawable passed along. PropertyDetailRvAdapter
 * uses it as the adapter of each card's nested media grid.
 */
package com.obdafen.module_property_report.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_property_report.R;

import java.util.List;

public class PropertyDetailPictureRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PropertyDetailPictureRvAdapter(@Nullable List<String> data) {
        super(R.layout.property_item_property_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().load(mContext, item, (ImageView) helper.getView(R.id.iv_picture),
                R.drawable.property_icon_pic_default);
    }
}
