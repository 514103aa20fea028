/*
 * Drives MessageListActivity. It marks single messages as read and pages through the list for a
 * given type. Every response callback first checks view.isDestroyed() and drops the result if the
 * activity is gone. pageNum and pageSize come from BasePresenter.
 */
package com.obdafen.module_message_center.presenter;

import android.text.TextUtils;

import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.JsonUtils;
import com.obdafen.module_message_center.activity.MessageListActivity;
import com.obdafen.module_message_center.api.MessageApi;

import java.util.List;

/**
 * desc: 消息的p层
 */
public class MessageListPresenter extends BasePresenter<MessageListActivity> {

    public MessageListPresenter(MessageListActivity view) {
        super(view);
    }

    /**
     * 标为已读
     */
    public void readMessage(int newsId, int position) {
        // Only success is handled. On failure the row keeps its unread state and the view is not
        // told.
        MessageApi.markNewsRead(newsId, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String result) {
                if (view.isDestroyed()) {
                    return;
                }
                view.onMessageRead(position);
            }
        });
    }

    public void loadMessages(int position) {

        // The position argument is passed as the list type to getNewsList, so each position
        // selects its own message category.
        AppApi.getNewsList(position, pageNum, pageSize, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String result) {
                if (view.isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    List<NotifyItemBean> notifyBeans = JsonUtils.parseList(result, NotifyItemBean.class);
                    view.showMessages(notifyBeans);
                    //没有更多数据了
                    if (isLastPage(notifyBeans.size())) {
                        view.finishLoadMoreWithNoData();
                    } else {
                        view.buildStatusView();
                    }

                } else {//接口出错、数据为空
                    // Same page rule as the notice presenter: an empty first page reports the tip,
                    // and an empty later page only rebuilds the status view.
                    if (pageNum == 1) {
                        view.onInfoChanged(tip.errorCode, tip.message);
                    } else {
                        view.buildStatusView();
                    }
                }

            }

            @Override
            public void onFailure(ServerTip tip) {
                // The destroyed check comes before super.onFailure, so no base failure handling
                // runs for a closed activity.
                if (view.isDestroyed()) {
                    return;
                }
                super.onFailure(tip);
                view.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }

}
