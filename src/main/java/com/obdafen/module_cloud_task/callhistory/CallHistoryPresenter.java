/*
 * Loads call history pages for CallHistoryListFragment through CloudTaskApi and returns the
 * results to it. refreshHistory asks for the talk-in history and loadMoreHistory for the talk-out
 * history, both with the inherited pageSize and pageNum. A success passes the result to
 * onHistoryLoaded with the caller's refresh flag. A failure ends the fragment's refresh or load
 * state, and an error code of 400 or 401 also opens the login route, logs out and finishes the
 * fragment's activity.
 */
package com.obdafen.module_cloud_task.callhistory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_cloud_task.api.CloudTaskApi;
import com.obdafen.module_cloud_task.bean.tencentcloud.VideoHistoryVo;
import com.obdafen.module_cloud_task.fragment.CallHistoryListFragment;

public class CallHistoryPresenter extends BasePresenter<CallHistoryListFragment> {


    public CallHistoryPresenter(CallHistoryListFragment fragment) {
        super(fragment);
    }


    /**
     * The refresh flag is only passed on to the fragment; pageNum is not changed in this class.
     */
    public void refreshHistory(final boolean refresh){
        CloudTaskApi.getTalkInHistory(pageSize, pageNum, new JsonCallback<VideoHistoryVo>() {
            @Override
            public void onSuccess(ServerTip respTip, VideoHistoryVo result) {
                fragment.onHistoryLoaded(result,refresh);
            }

            @Override
            public void onFailure(ServerTip respTip) {
                // The base failure handling runs first, then the fragment's refresh or load state
                // is ended, before any logout.
                super.onFailure(respTip);
                fragment.finishRefreshOrLoad(refresh);
                if(respTip.errorCode == 401||respTip.errorCode == 400){
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(App.getInstance());
                    // getActivity returns null while the fragment is detached, so finish is called
                    // only when an activity is present.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Same flow as refreshHistory, but it calls getTalkOutHistory.
     */
    public void loadMoreHistory(final boolean refresh){
        CloudTaskApi.getTalkOutHistory(pageSize, pageNum, new JsonCallback<VideoHistoryVo>() {
            @Override
            public void onSuccess(ServerTip respTip, VideoHistoryVo result) {
                fragment.onHistoryLoaded(result,refresh);
            }

            @Override
            public void onFailure(ServerTip respTip) {
                super.onFailure(respTip);
                fragment.finishRefreshOrLoad(refresh);
                if(respTip.errorCode == 401||respTip.errorCode == 400){
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(App.getInstance());
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                }
            }
        });
    }
}
