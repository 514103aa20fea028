/*
 * Loads one page of evaluation records using the inherited pageNum and pageSize and reports the
 * outcome to the activity. A non-empty page is shown, and then either load-more is ended, when
 * isLastPage judges it to be the final page, or the status view is rebuilt. An empty page or a
 * failure shows the server's error through onInfoChanged only on page 1. On later pages it just
 * rebuilds the status view.
 */
package com.obdafen.module_my_question.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_my_question.api.QuestionApi;
import com.obdafen.module_my_question.bean.EvaluateRecordBean;
import com.obdafen.module_my_question.ui.EvaluateRecordActivity;

import java.util.List;

public class EvaluateRecordPresenter extends BasePresenter<EvaluateRecordActivity> {

    public EvaluateRecordPresenter(EvaluateRecordActivity activity) {
        super(activity);
    }

    public void loadRecords() {
        QuestionApi.loadEvaluateRecords(pageNum, pageSize, new JsonCallback<List<EvaluateRecordBean>>() {
            @Override
            public void onSuccess(ServerTip tip, List<EvaluateRecordBean> evaluateRecordBeans) {
                if (!StringUtils.isEmpty(evaluateRecordBeans)) {
                    // Round-trips the list through fastjson, so each element handed to the
                    // activity is constructed as an EvaluateRecordBean by JSON.parseArray.
                    String jsonStr = JSON.toJSONString(evaluateRecordBeans);
                    List<EvaluateRecordBean> evaluateList = JSON.parseArray(jsonStr, EvaluateRecordBean.class);
                    activity.showRecords(evaluateList);
                    // isLastPage receives the size of this page only. This method never changes
                    // pageNum itself.
                    if (isLastPage(evaluateRecordBeans.size())) {
                        activity.completeLoadMoreNoMoreData();
                    } else {
                        activity.buildStatusView();
                    }
                } else {
                    if (pageNum == 1) {
                        activity.onInfoChanged(tip.errorCode, tip.message);
                    } else {
                        activity.buildStatusView();
                    }
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                if (pageNum == 1) {
                    activity.onInfoChanged(tip.errorCode, tip.message);
                } else {
                    activity.buildStatusView();
                }
            }
        });
    }
}
