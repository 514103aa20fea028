/*
 * Loads pages of activities for ActiveActivity and reports each outcome back to it. loadActives
 * asks for all activities. loadFilteredActives asks for the user's own, using the activity's token
 * and phone and the app's project code. Both use the pageSize and pageNum kept in BasePresenter,
 * which the activity resets or advances before each call. Successful replies go through
 * handleActives, failures go to onInfoChanged, and callbacks for a destroyed activity are dropped.
 */
package com.obdafen.module_active.presenter;

import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_active.activity.ActiveActivity;
import com.obdafen.module_active.api.ActiveApi;

public class ActiveListPresenter extends BasePresenter<ActiveActivity> {

    public ActiveListPresenter(ActiveActivity activity) {
        super(activity);
    }

    public void loadActives() {
        AppApi.getAllActivities(pageSize, pageNum, new JsonCallback<ActiveVo>() {
            @Override
            public void onSuccess(ServerTip serverTip, ActiveVo bean) {
                if (activity.isDestroyed()) {
                    return;
                }
                handleActives(serverTip, bean);
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (activity.isDestroyed()) {
                    return;
                }
                // Runs JsonCallback's own failure handling first, then passes the code to the
                // activity, which decides between the login screen and the empty layout.
                super.onFailure(tip);
                activity.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }

    public void loadFilteredActives() {
        ActiveApi.getMyActivityList(pageSize, pageNum, activity.userToken, App.getInstance().getProjectCode(), activity.userPhone, new JsonCallback<ActiveVo>() {
            @Override
            public void onSuccess(ServerTip tip, ActiveVo activeVo) {
                if (activity.isDestroyed()) {
                    return;
                }
                handleActives(tip, activeVo);
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (activity.isDestroyed()) {
                    return;
                }
                super.onFailure(tip);
                activity.onInfoChanged(tip.errorCode, tip.message);
            }
        });
    }

    /**
     * A non-null reply is always shown first, so page 1 replaces the list even when it is empty.
     * For a non-empty list, isLastPage is given the row count to decide between ending and
     * continuing load-more. An empty first page reports the server code, which ActiveActivity
     * turns into the empty layout. An empty later page only stops the spinner. A null reply
     * reports the code.
     */
    private void handleActives(ServerTip serverTip, ActiveVo bean) {
        if (bean != null) {
            activity.showActives(bean);
            if (!StringUtils.isEmpty(bean.getList())) {
                if (isLastPage(bean.getList().size())) {
                    activity.showNoMoreData();
                } else {
                    activity.buildStatusView();
                }
            } else {
                if (pageNum == 1) {
                    activity.onInfoChanged(serverTip.errorCode, serverTip.message);
                } else {
                    activity.buildStatusView();
                }
            }
        } else {
            activity.onInfoChanged(serverTip.errorCode, serverTip.message);
        }
    }
}
