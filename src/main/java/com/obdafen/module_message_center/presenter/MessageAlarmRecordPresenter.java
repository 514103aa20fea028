/*
 * Pages through alarm records for MessageAlarmRecordActivity. Each result is passed to the view,
 * and the load-more footer is closed according to the page size. Empty responses are treated as an
 * error on the first page and as the end of loading on later pages. Both pageNum and pageSize are
 * inherited from BasePresenter.
 */
package com.obdafen.module_message_center.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_message_center.activity.MessageAlarmRecordActivity;
import com.obdafen.module_message_center.api.MessageApi;
import com.obdafen.module_message_center.bean.AlarmRecordBean;

import java.util.List;

/**
 * desc: 报警记录列表的P层
 */
public class MessageAlarmRecordPresenter extends BasePresenter<MessageAlarmRecordActivity> {
    public MessageAlarmRecordPresenter(MessageAlarmRecordActivity view) {
        super(view);
    }

    /**
     * 加载报警数据
     */
    public void loadAlarmRecords(String proCode, String userTelephone, int adjacentId, String userPhone) {


        MessageApi.getWarningNewsList(proCode, userTelephone, adjacentId, userPhone, pageNum, pageSize, new JsonCallback<List<AlarmRecordBean>>() {
            @Override
            public void onSuccess(ServerTip tip, List<AlarmRecordBean> result) {
                if (!StringUtils.isEmptyList(result)) {
                    // Re-serializes the list and parses it back as AlarmRecordBean, so every
                    // element passed to the view is built by fastjson as that class, whatever
                    // element objects the callback delivered.
                    List<AlarmRecordBean> alarmRecordBeans = JSON.parseArray(JSON.toJSONString(result), AlarmRecordBean.class);
                    view.showRecords(alarmRecordBeans);
                    // isLastPage receives the count just parsed. True closes loading with no more
                    // data, and false only ends the current load-more.
                    if (isLastPage(alarmRecordBeans.size())) {
                        view.finishLoadMoreWithNoMoreData();
                    } else {
                        view.finishLoadMore();
                    }
                } else {//接口出错、数据为空
                    if (pageNum == 1) {
                        // On the first page the status view is rebuilt before the server tip is
                        // reported.
                        view.buildStatusView();
                        view.onInfoChanged(tip.errorCode, tip.message);
                    } else {
                        //加载更多完成
                        view.finishLoadMore();
                    }

                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                // Failures report the tip on every page, including pages after the first.
                view.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }
}
