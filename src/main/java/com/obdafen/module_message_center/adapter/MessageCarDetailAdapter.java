/*
 * Binds MessageListBean records, showing a red dot and the update time for each row. Its only
 * constructor is protected and passes layout id 0 with no data list.
 */
package com.obdafen.module_message_center.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.bean.MessageListBean;

public class MessageCarDetailAdapter extends BaseQuickAdapter<MessageListBean.RecordsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.RecordsBean item) {

        String type = item.getType();
        SpannableStringBuilder spanStr = new SpannableStringBuilder();

        String spStatus = item.getSpStatus();

        //是否已读
        boolean red = item.getReadStatus().equals("0");
        // Only a read status equal to "0" shows the dot; any other value hides it.
        helper.setVisible(R.id.iv_red_dot, red)
                .setText(R.id.tv_message_time, item.getUpdateAt());
    }

    protected MessageCarDetailAdapter() {
        super(0);
    }
}
