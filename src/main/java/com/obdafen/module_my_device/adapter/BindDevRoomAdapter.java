/*
 * Shows each room row as the project name followed by the room name, with a checked or unchecked
 * icon taken from the row's check flag, and registers the whole item as a child-click target;
 * getCheckedRoom then finds the row that is currently flagged.
 */
package com.obdafen.module_my_device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_my_device.R;
import com.obdafen.module_my_device.bean.UserRoomInfo;

import java.util.List;

public class BindDevRoomAdapter extends BaseQuickAdapter<UserRoomInfo.RowsBean, BaseViewHolder> {

    public BindDevRoomAdapter(int layoutResId, List<UserRoomInfo.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRoomInfo.RowsBean item) {
        // No separator is added, so project "A" and room "101" display as "A101".
        helper.setText(R.id.mini_room_item_info, item.getProjectName() + item.getName());
        if (item.isCheck()) {
            helper.setImageResource(R.id.mini_room_item_img, R.drawable.common_icon_checked);
        } else {
            helper.setImageResource(R.id.mini_room_item_img, R.drawable.common_icon_uncheck);
        }

        helper.addOnClickListener(R.id.mini_room_rv_item);
    }

    public UserRoomInfo.RowsBean getCheckedRoom() {
        UserRoomInfo.RowsBean checkedRoom = null;

        List<UserRoomInfo.RowsBean> datas = getData();
        // The first checked row in list order wins; the result is null when no row is checked or
        // the list is empty.
        for (int i=0; i<datas.size(); i++) {
            UserRoomInfo.RowsBean bean = datas.get(i);
            if (bean.isCheck()) {
                checkedRoom = bean;
                break;
            }
        }

        return checkedRoom;
    }
}
