/*
 * Binds one contact-history record per row: it formats the contact time, shows a name and picks a
 * call-result icon from the record's type code. Records whose uid carries a staff marker get a
 * fixed service-centre label instead of their own name. Each row registers its history_item view
 * as a child click target.
 */
package com.obdafen.module_cloud_task.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.bean.tencentcloud.VideoHistoryVo;

import java.util.List;

/**
 * 联系记录适配类
 */
public class ContactHistoryAdapter extends BaseQuickAdapter<VideoHistoryVo.Item, BaseViewHolder> {
    public ContactHistoryAdapter(int layoutResId, List<VideoHistoryVo.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoHistoryVo.Item item) {
        helper.setText(R.id.time, DateUtils.formatDateTime(item.getContactTime()));

        helper.addOnClickListener(R.id.history_item);

        // A uid containing "staffweb" or "staffphone" is shown under the fixed label; other
        // records show their name with surrounding whitespace trimmed.
        if(item.getUid().contains("staffweb") || item.getUid().contains("staffphone")) {
                helper.setText(R.id.name, "客服中心");
            }else {
                helper.setText(R.id.name, item.getName().trim());
            }

        // Only "calling" records set the name colour; other records leave the colour untouched.
        if(item.getCallType().equals("calling")) {
            helper.setTextColor(R.id.name, Color.parseColor("#3E3E3E"));
            // Type "1" gets the call-out icon, while "0", "2" and "3" all get the hang-up icon;
            // any other code sets no icon. For example, type "2" shows cloud_icon_history_hangup.
            if (item.getType() != null) switch (item.getType()) {
                case "0":
                    helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_hangup);
                    break;
                case "1":
                    helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_callto);
                    break;
                case "2":
                    helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_hangup);
                    break;
                case "3":
                    helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_hangup);
                    break;
            }

        }else {
            // Uses the same code-to-icon mapping as the calling branch, guarded by
            // StringUtils.isEmpty instead of a plain null check.
            if(!StringUtils.isEmpty(item.getType())) {
                switch (item.getType()){
                    case "0":
                        helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_hangup);
                        break;
                    case "1":
                        helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_callto);
                        break;
                    case "2":
                        helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_hangup);
                        break;
                    case "3":
                        helper.setImageResource(R.id.icon, R.drawable.cloud_icon_history_hangup);
                        break;
                }
            }

        }
    }
}
