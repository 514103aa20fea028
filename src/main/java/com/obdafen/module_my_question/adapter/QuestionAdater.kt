/*
 * Binds each questionnaire row in a quick adapter. It writes the name into the title view and maps
 * questionnaireState to a status text and colour: 1 gives the completed string, 2 the
 * not-completed string and 0 the expired string, each with its own colour resource.
 */
package com.obdafen.module_my_question.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdafen.module_my_question.R
import com.obdafen.module_my_question.bean.QuestionBean

class QuestionAdater : BaseQuickAdapter<QuestionBean.DataBean, BaseViewHolder>(R.layout.question_item_list_question) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBean.DataBean?) {
        helper?.setText(R.id.tv_question_title, item?.questionnaireName)
        val state = item?.questionnaireState
        // A null item, or any state other than 0, 1 or 2, skips both setters, so the state view
        // keeps whatever it already showed.
        when (state) {
            1 -> {
                helper?.setText(R.id.tv_question_state, mContext.resources.getText(R.string.question_completed))
                helper?.setTextColor(R.id.tv_question_state, mContext.resources.getColor(R.color.color_42D084))
            }
            2 -> {
                helper?.setText(R.id.tv_question_state, mContext.resources.getText(R.string.question_no_completed))
                helper?.setTextColor(R.id.tv_question_state, mContext.resources.getColor(R.color.color_ff6060))
            }
            0 -> {
                helper?.setText(R.id.tv_question_state, mContext.resources.getText(R.string.question_expired))
                helper?.setTextColor(R.id.tv_question_state, mContext.resources.getColor(R.color.color_9E9E9E))
            }
        }
    }

}
