/*
 * Fetches the message-center status (the red-dot data) and passes it to MessageCenterActivity. The
 * view always receives a non-null bean on success, and a failure becomes an info change carrying
 * the server tip.
 */
package com.obdafen.module_message_center.presenter;

import com.obdafen.commonlib.bean.MessageCenterBean;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_message_center.activity.MessageCenterActivity;

/**
 * desc: 消息中心的P层
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterActivity> {
    public MessageCenterPresenter(MessageCenterActivity activity) {
        super(activity);
    }

    /**
     * 加载消息状态(小红点)
     */
    public void loadMessageCenter() {
        AppApi.getMessageCenter(new JsonCallback<MessageCenterBean>() {
            @Override
            public void onSuccess(ServerTip tip, MessageCenterBean result) {
                // A null body is replaced with a freshly constructed MessageCenterBean, so
                // showMessages never receives null.
                if (result == null) {
                    view.showMessages(new MessageCenterBean());
                } else {
                    view.showMessages(result);
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                // The base onFailure is not called here, unlike most of the other presenters.
                view.onInfoChanged(tip.errorCode, tip.message);
            }
        });

    }
}
