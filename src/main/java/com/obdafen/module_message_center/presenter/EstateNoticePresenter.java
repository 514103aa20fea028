/*
 * Loads one page of property notices of a given type for EstateNoticeActivity. The raw JSON body
 * is parsed into NotifyItemBean items and passed to the view. The inherited pageNum selects the
 * page and decides whether an empty body counts as an error or as the end of the list.
 */
package com.obdafen.module_message_center.presenter;

import android.text.TextUtils;

import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.JsonUtils;
import com.obdafen.module_message_center.activity.EstateNoticeActivity;

import java.util.List;

/**
 * desc: 物业公告界面的P层
 */
public class EstateNoticePresenter extends BasePresenter<EstateNoticeActivity> {

    public EstateNoticePresenter(EstateNoticeActivity view) {
        super(view);
    }

    /**
     * 加载各类型的公告
     */
    public void loadNotices(int type) {

        // The page size sent here is the literal 20, not the inherited pageSize.
        AppApi.getNewsList(type, pageNum, 20, new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String result) {
                if (!TextUtils.isEmpty(result)) {
                    List<NotifyItemBean> notifyBeans = JsonUtils.parseList(result, NotifyItemBean.class);
                    view.showNotifyItems(notifyBeans);
                    // isLastPage gets the count just parsed. True closes loading with no more data,
                    // and false rebuilds the status view.
                    if (isLastPage(notifyBeans.size())) {
                        view.finishLoadMoreWithNoMoreData();
                    } else {
                        view.buildStatusView();
                    }

                } else {//接口出错、数据为空
                    // An empty body on the first page reports the server tip. On a later page it
                    // only rebuilds the status view and leaves the items already shown.
                    if (pageNum == 1) {
                        view.onInfoChanged(tip.errorCode, tip.message);
                    } else {
                        view.buildStatusView();
                    }
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.onInfoChanged(tip.errorCode, tip.message);

            }
        });
    }
}
