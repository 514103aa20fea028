/*
 * Shows each AlarmRecordBean as a single-layout row that puts the record's content in the title
 * view and its creation time in the date view, with no click handling or read state.
 */
package com.obdafen.module_message_center.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.bean.AlarmRecordBean;

import java.util.List;

public class MessageAlarmRecordAdapter extends BaseQuickAdapter<AlarmRecordBean, BaseViewHolder> {

    public MessageAlarmRecordAdapter(@Nullable List<AlarmRecordBean> data) {
        super(R.layout.message_item_alarm_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmRecordBean item) {
        helper.setText(R.id.tv_title, item.getContent())
                .setText(R.id.tv_date, item.getCreateTime());
    }

}
