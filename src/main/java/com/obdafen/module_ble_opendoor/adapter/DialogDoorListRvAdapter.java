/*
 * Lists doors for a selection dialog, drawing each door name with a blue style when the door is
 * checked and a grey style otherwise, and making the item row a child click target for the owner
 * of the adapter.
 */
package com.obdafen.module_ble_opendoor.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.MatchDoorVo;
import com.obdafen.module_ble_opendoor.R;

import java.util.List;

public class DialogDoorListRvAdapter extends BaseQuickAdapter<MatchDoorVo.Door, BaseViewHolder> {

    public DialogDoorListRvAdapter(int layoutResId, @Nullable List<MatchDoorVo.Door> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchDoorVo.Door item) {
        helper.setText(R.id.dialog_item_door_name, item.getDoorName());
        helper.addOnClickListener(R.id.dialog_item);
        // Background and text colour both follow isChecked; the unchecked colour is ARGB with
        // alpha 0x99, about 60 percent opacity, over dark grey.
        helper.setBackgroundRes(R.id.dialog_item_door_name, item.isChecked() ? R.drawable.blue_ble_door_btn_blue_corner_white_3t : R.drawable.blue_ble_door_btn_gray_corner_blue_3t);
        if (item.isChecked()) {
            helper.setTextColor(R.id.dialog_item_door_name, Color.parseColor("#5698FF"));
        } else {
            helper.setTextColor(R.id.dialog_item_door_name, Color.parseColor("#993E3E3E"));
        }
    }
}
