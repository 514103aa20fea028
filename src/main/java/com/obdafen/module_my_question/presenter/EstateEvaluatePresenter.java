/*
 * Loads the estate evaluation scores for its screen. It shows a loading indicator, requests the
 * stats as a name-to-number map, turns each map entry into an EstateEvaluateBean and hands the
 * list to the activity. On success the indicator is hidden before anything else. A null or empty
 * map, or a failure, instead reports the server's error code and message through onInfoChanged.
 */
package com.obdafen.module_my_question.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_my_question.api.QuestionApi;
import com.obdafen.module_my_question.bean.EstateEvaluateBean;
import com.obdafen.module_my_question.ui.EstateEvaluateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EstateEvaluatePresenter extends BasePresenter<EstateEvaluateActivity> {

    public EstateEvaluatePresenter(EstateEvaluateActivity activity) {
        super(activity);
    }

    public void loadScores() {
        activity.showLoading("");
        QuestionApi.loadEvaluateStats(new JsonCallback<Map<String, Number>>() {
            @Override
            public void onSuccess(ServerTip tip, Map<String, Number> map) {
                activity.hideLoading();
                if (map != null) {
                    List<EstateEvaluateBean> evaluateBeans = new ArrayList<>();
                    LogUtils.error("aaa", "map:" + JSON.toJSONString(map));
                    // Each key becomes the item name and each value its score, so {"service": 4.5}
                    // gives one bean named service with score 4.5. The list order follows the
                    // map's iteration order.
                    for(Map.Entry<String, Number> entry: map.entrySet()) {
                        EstateEvaluateBean bean = new EstateEvaluateBean();
                        bean.setName(entry.getKey());
                        bean.setScore(entry.getValue());

                        evaluateBeans.add(bean);
                    }

                    // An empty map gives an empty list, which falls through to onInfoChanged in
                    // the same way as a null map.
                    if (!StringUtils.isEmpty(evaluateBeans)) {
                        activity.showEvaluateItems(evaluateBeans);
                    } else {
                        activity.onInfoChanged(tip.errorCode, tip.message);
                    }
                } else {
                    activity.onInfoChanged(tip.errorCode, tip.message);
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                activity.hideLoading();
                activity.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }
}
