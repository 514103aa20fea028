/*
 * Fills each evaluation record row with the item name, the creation time formatted to the minute
 * and the total score, each wrapped in a formatted string resource; taps on the row root are
 * reported as child clicks.
 */
package com.obdafen.module_my_question.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_my_question.R;
import com.obdafen.module_my_question.bean.EvaluateRecordBean;

import java.util.List;

public class EvaluateRecordAdapter extends BaseQuickAdapter<EvaluateRecordBean, BaseViewHolder> {

    public EvaluateRecordAdapter(List<EvaluateRecordBean> data) {
        super(R.layout.question_item_evaluate_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateRecordBean item) {
        // Registering sl_root here is what lets onItemChildClick in EvaluateRecordActivity fire;
        // without it, tapping a row would not open the record page.
        helper.addOnClickListener(R.id.sl_root)//点击监听
                .setText(R.id.tv_project_evaluate, App.formatString(
                        R.string.question_evaluate_project, item.getItemName()))//评价项目名称
                .setText(R.id.tv_time, App.formatString(R.string.question_evaluate_time,
                        DateUtils.formatDateMinute(item.getCreatedAt())))//评价时间
                .setText(R.id.tv_scope, App.formatString(R.string.question_evaluate_scope, item.getTotalScore()));//总评分
    }
}
