/*
 * Binds each evaluation item to a list row: the name and the score go into text views, and a
 * divider line is shown on every row except the last.
 */
package com.obdafen.module_my_question.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_my_question.R;
import com.obdafen.module_my_question.bean.EstateEvaluateBean;

import java.util.List;

public class EstateEvaluateAdapter extends BaseQuickAdapter<EstateEvaluateBean, BaseViewHolder> {

    public EstateEvaluateAdapter(@Nullable List<EstateEvaluateBean> data) {
        super(R.layout.question_item_estate_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstateEvaluateBean item) {
        // setGone shows the view when its flag is true, so with 3 items rows 0 and 1 keep the
        // divider and row 2 drops it.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1)//控制中间横线是否隐藏
                .setText(R.id.tv_name, item.getName())//评价项名称
                .setText(R.id.tv_scope, String.valueOf(item.getScore()));//评分
    }
}
