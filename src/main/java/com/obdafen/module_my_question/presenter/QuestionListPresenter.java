/*
 * Fetches one page of satisfaction questions using the inherited pageNum and pageSize. It passes
 * the page's data list to the activity, then ends load-more with or without further pages
 * depending on isLastPage. A failure reaches the activity's onInfoChanged with the server's code
 * and message.
 */
package com.obdafen.module_my_question.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_my_question.api.QuestionApi;
import com.obdafen.module_my_question.bean.QuestionBean;
import com.obdafen.module_my_question.ui.QuestionListActivity;

import java.util.List;

public class QuestionListPresenter extends BasePresenter<QuestionListActivity> {

    public QuestionListPresenter(QuestionListActivity activity) {
        super(activity);
    }

    public void loadQuestions() {
        QuestionApi.querySatisfactionInfo(pageNum, pageSize, new JsonCallback<QuestionBean>() {
            @Override
            public void onSuccess(ServerTip tip, QuestionBean bean) {
                // A null bean skips every activity call, so neither load-more finish runs.
                if (bean != null) {
                    List<QuestionBean.DataBean> beans = bean.getData();
                    activity.showData(beans);
                    if (isLastPage(beans.size())) {
                        activity.finishLoadMoreWithNoMoreData();
                    } else {
                        activity.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                activity.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }
}
