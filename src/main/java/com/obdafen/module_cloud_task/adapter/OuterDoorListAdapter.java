/*
 * Binds door-machine list rows. A door shows an online or offline icon, its machine name and its
 * path name in the road address field. A plain string fills only the name field. Every row
 * registers its door_list_item view for child clicks.
 */
package com.obdafen.module_cloud_task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.bean.tencentcloud.OuterDoors;

import java.util.List;

public class OuterDoorListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public OuterDoorListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if(item instanceof OuterDoors.Door) {
            OuterDoors.Door door = (OuterDoors.Door) item;
            int isLogin = door.getIsLogin();
            String machineName = door.getMachineName();
            String pathName = door.getPathName();
            // isLogin 0 maps to the offline icon and 1 to the online icon; other values set no
            // icon.
            if(isLogin == 0) {
                helper.setImageResource(R.id.icon, R.drawable.cloud_icon_callto_offline);
            }else if(isLogin == 1) {
                helper.setImageResource(R.id.icon, R.drawable.cloud_icon_callto_online);
            }
            helper.setText(R.id.name, machineName);
            helper.setText(R.id.road_address, pathName);
        }else if(item instanceof String) {
            helper.setText(R.id.name, (String)item);
        }
        helper.addOnClickListener(R.id.door_list_item);
    }
}
