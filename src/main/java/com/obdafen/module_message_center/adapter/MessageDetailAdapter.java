/*
 * Shows each NotifyItemBean in one row layout, filling three text views in this order: theme as
 * the name, create_time as the time, and content in the state view, with no click handling.
 */
package com.obdafen.module_message_center.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.module_message_center.R;

import java.util.List;

public class MessageDetailAdapter extends BaseQuickAdapter<NotifyItemBean, BaseViewHolder> {
    public MessageDetailAdapter(List<NotifyItemBean> data) {
        super(R.layout.message_item_message_renovation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyItemBean item) {
        helper.setText(R.id.tv_message_detail_name, item.getTheme());
        helper.setText(R.id.tv_message_time, item.getCreate_time());
        helper.setText(R.id.tv_message_state, item.getContent());


    }
}
