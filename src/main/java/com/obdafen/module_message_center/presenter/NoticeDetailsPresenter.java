/*
 * Loads one notice by id and type for NoticeDetailsActivity and can mark a notice as read. The
 * loading indicator shown before the request is hidden on both success and failure. A successful
 * read-mark is broadcast on the default EventBus, so other screens can react without holding a
 * reference to this one.
 */
package com.obdafen.module_message_center.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.module_message_center.activity.NoticeDetailsActivity;
import com.obdafen.module_message_center.api.MessageApi;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 公告详情的P层
 */
public class NoticeDetailsPresenter extends BasePresenter<NoticeDetailsActivity> {
    
    public NoticeDetailsPresenter(NoticeDetailsActivity view) {
        super(view);
    }

    /**
     * 加载公告详情
     */
    public void loadNoticeDetail(int newsId, int type) {
        // Shown before the request starts. Both callbacks hide it before updating the view, so it
        // cannot stay visible after a response.
        view.showLoading("");
        MessageApi.getNewsByIdAndType(newsId, type, new JsonCallback<NotifyItemBean>() {
            @Override
            public void onSuccess(ServerTip tip, NotifyItemBean notifyItemBean) {
                LogUtils.error("aaa", "notifyItemBean:" + JSON.toJSONString(notifyItemBean));
                view.hideLoading();
                // A success with a null item is reported through onInfoChanged with the server tip
                // instead of rendering an empty notice.
                if (notifyItemBean != null) {
                    view.showNotice(notifyItemBean);
                } else {
                    view.onInfoChanged(tip.errorCode, tip.message);
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.hideLoading();
                view.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }

    /**
     * 标为已读
     */
    public void markAsRead(int newsId) {
        // Failures are not overridden here, so no event is posted and the view is not notified
        // when marking fails.
        MessageApi.markNewsRead(newsId, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String result) {
                Log.w("aaa", "onSuccess: 标记已读");
                // Only after a successful mark, CommonEvent(XQ_FUNCTION) is passed to the default EventBus
                // instance.
                EventBus.getDefault().post(new CommonEvent(CommonEvent.XQ_FUNCTION));

            }
        });
    }

}
