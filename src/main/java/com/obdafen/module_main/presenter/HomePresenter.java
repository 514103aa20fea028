package com.obdafen.module_main.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.bean.FaceInfoVo;
import com.obdafen.commonlib.bean.KingdeeTokenVo;
import com.obdafen.commonlib.bean.MessageCenterBean;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.JsonUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_main.api.MainApi;
import com.obdafen.module_main.fragment.HomeFragment;

import java.util.ArrayList;

/**
 * The home tab's data: notices for the ticker, activity cards, the message dot, and the entries
 * that ask the server first (face entry, estate fees). A token the server no longer takes logs out.
 */
public class HomePresenter extends BasePresenter<HomeFragment> {

    /** Activity cards and ticker notices shown on home. */
    private static final int HOME_PAGE_SIZE = 5;

    public HomePresenter(HomeFragment view) {
        super(view);
    }

    /** Face entry: the library when faces are stored, else the entry introduction. */
    public void loadFaceInfo() {
        AppApi.getFaceList(new HomeCallback<FaceInfoVo>() {
            @Override
            public void onSuccess(ServerTip tip, FaceInfoVo faces) {
                boolean none = faces == null || StringUtils.isEmptyList(faces.getList());
                ARouter.getInstance().build(none ? "/FaceInfoLogin/login" : "/FaceInfoLogin/faceList").navigation();
            }
        });
    }

    /** The estate-fee page, opened with an access token of the fee system. */
    public void openEstatePay() {
        MainApi.getKingdeeAccessToken(new HomeCallback<KingdeeTokenVo>() {
            @Override
            public void onSuccess(ServerTip tip, KingdeeTokenVo token) {
                ARouter.getInstance().build("/estate_pay/EstatePayActivity")
                        .withString("access_token", token == null ? null : token.getAccess_token())
                        .navigation();
            }
        });
    }

    public void loadActiveVersion() {
        AppApi.getAllActivities(HOME_PAGE_SIZE, 1, new HomeCallback<ActiveVo>() {
            @Override
            public void onSuccess(ServerTip tip, ActiveVo activities) {
                view.showActivities(activities == null ? new ActiveVo() : activities);
            }
        });
    }

    public void loadNotifyItems(int type) {
        AppApi.getNewsList(type, 1, HOME_PAGE_SIZE, new HomeCallback<String>() {
            @Override
            public void onSuccess(ServerTip tip, String notices) {
                view.updateNotifyItems(StringUtils.isEmpty(notices)
                        ? new ArrayList<>() : JsonUtils.parseList(notices, NotifyItemBean.class));
            }
        });
    }

    public void loadMessageCenter() {
        AppApi.getMessageCenter(new HomeCallback<MessageCenterBean>() {
            @Override
            public void onSuccess(ServerTip tip, MessageCenterBean counts) {
                if (counts != null) {
                    view.showMessageRedPoint(counts);
                }
            }
        });
    }

    /** Failures: 400/401 log out, others are shown. */
    private abstract class HomeCallback<T> extends JsonCallback<T> {
        @Override
        public void onFailure(ServerTip tip) {
            if (tip.errorCode == 400 || tip.errorCode == 401) {
                view.handleLogout(tip);
            } else {
                view.onError(tip.errorCode, tip.message);
            }
        }
    }
}
