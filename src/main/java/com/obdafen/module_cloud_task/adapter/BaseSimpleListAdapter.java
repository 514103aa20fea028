/*
 * Binds generic list rows, checking each item's type at bind time. A door entry gets a status icon
 * and its machine name as the title, and a plain string becomes the title alone. Items of any
 * other type bind nothing, but every row still reports taps on its item view.
 */
package com.obdafen.module_cloud_task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.bean.tencentcloud.OuterDoors;

import java.util.List;

public class BaseSimpleListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseSimpleListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // isLogin 0 shows the offline icon and 1 the online icon; any other value sets no icon.
        if(item instanceof OuterDoors.Door) {
            OuterDoors.Door door = (OuterDoors.Door) item;
            int isLogin = door.getIsLogin();
            String machineName = door.getMachineName();
            if(isLogin == 0) {
                helper.setImageResource(R.id.icon, R.drawable.cloud_icon_callto_offline);
            }else if(isLogin == 1) {
                helper.setImageResource(R.id.icon, R.drawable.cloud_icon_callto_online);
            }
            helper.setText(R.id.title, machineName);
        }else if(item instanceof String) {
            helper.setText(R.id.title, (String)item);
        }

        helper.addOnClickListener(R.id.item);
    }
}
