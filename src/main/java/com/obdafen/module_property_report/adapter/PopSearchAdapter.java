/*
 * Binds a list of strings into property_search_item rows, with each string set as the tv_location
 * text.
 */
package com.obdafen.module_property_report.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_property_report.R;

import java.util.List;

public class PopSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopSearchAdapter(@Nullable List<String> data) {
        super(R.layout.property_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_location, item);
    }
}
