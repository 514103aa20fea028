package com.obdafen.module_face_info_login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_face_info_login.R;
import com.obdafen.module_face_info_login.bean.UserRoomInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoEntryUserRoomRvAdapter extends BaseQuickAdapter<UserRoomInfo.RowsBean, BaseViewHolder> {

    public InfoEntryUserRoomRvAdapter(int layoutResId, List<UserRoomInfo.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRoomInfo.RowsBean item) {
        helper.setText(R.id.info_entry_item_proname, item.getProjectName());
        helper.setText(R.id.info_entry_item_roomname, item.getName());
        if (item.isCheck()) {
            helper.setImageResource(R.id.info_entry_item_img, R.drawable.face_hk_img_delect);
        } else {
            helper.setImageResource(R.id.info_entry_item_img, R.drawable.common_gray_uncheck);
        }
        helper.addOnClickListener(R.id.room_rv_item);
    }

    /** An owner enters the face for all the rooms; others pick theirs. */
    public void setOwner(boolean owner) {
        setAllChecked(owner);
    }

    public void setAllChecked(boolean isCheck) {
        List<UserRoomInfo.RowsBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(isCheck);
        }
        setNewData(data);
    }

    public List<UserRoomInfo.RowsBean> getCheckedRooms() {
        List<UserRoomInfo.RowsBean> list = new ArrayList<>();
        UserRoomInfo.RowsBean item;
        List<UserRoomInfo.RowsBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            item = data.get(i);
            if (item.isCheck()) {
                list.add(item);
            }
        }
        return list;
    }
}
