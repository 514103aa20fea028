/*
 * Binds ParkingHomeListBean items to the parking home grid cells, one title and one subtitle per
 * cell, with no click handling of its own.
 */
package com.obdafen.module_parking_payment.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.ParkingHomeListBean;

import java.util.List;

/**
 * The parking home grid: each area's title and a line about it.
 */
public class ParkingTypeAdapter extends BaseQuickAdapter<ParkingHomeListBean, BaseViewHolder> {

    public ParkingTypeAdapter(@Nullable List<ParkingHomeListBean> data) {
        super(R.layout.parking_item_parking_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingHomeListBean item) {
        // Both setters chain on the same holder, filling the two text views of the cell.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getSubTitle());
    }
}
