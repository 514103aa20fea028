/*
 * Renders each indoor machine as a list row with its room name, an online or offline label
 * coloured by status, and an arrow image shown only while the adapter is in edit mode. The row and
 * the arrow are both child-click targets, so the hosting screen tells them apart by view id.
 * setEditable only stores the flag, and rows use it the next time they are bound.
 */
package com.obdafen.module_my_device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_my_device.R;
import com.obdafen.module_my_device.bean.IndoorDevVo;

import java.util.List;

public class IndoorMachineAdapter extends BaseQuickAdapter<IndoorDevVo.IndoorMachinesBean, BaseViewHolder> {
    private boolean editable;

    public IndoorMachineAdapter(int layoutResId, List<IndoorDevVo.IndoorMachinesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndoorDevVo.IndoorMachinesBean item) {
        helper.setText(R.id.indoor_machine_item_info, item.getRoomName());

        //在线状态
        TextView tvStatus = (TextView) helper.getView(R.id.indoor_machine_item_status);

        // Online arrives as a string, and only a case-insensitive "true" counts as online, so
        // null, empty or any other value shows offline.
        if ("true".equalsIgnoreCase(item.getOnline())) {
            tvStatus.setText("在线");
            int color = mContext.getResources().getColor(R.color.color_ffa949);
            tvStatus.setTextColor(color);
        } else {
            tvStatus.setText("离线");
            int color = mContext.getResources().getColor(R.color.color_9B9B9B);
            tvStatus.setTextColor(color);
        }

        ImageView ivArrow = (ImageView) helper.getView(R.id.indoor_machine_item_img);

        if (editable) {
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.indoor_machine_rv_item);
        helper.addOnClickListener(R.id.indoor_machine_item_img);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
