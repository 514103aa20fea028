/*
 * Runs the IM session as a sticky background service. Each start reads the group and user ids,
 * installs an IM login listener and asks the server whether a reboot is needed, which may
 * overwrite the stored RTC app ids. Only after that reply, success or failure, does it request the
 * user signature and the RTC link type. A successful login joins the group, sets the nickname and
 * notifies the SDK's login listener. The service registers with EventBus in onCreate, unregisters
 * in onDestroy, and logs out and stops itself when a StopServiceBus event asks it to.
 */
package com.obdafen.qcloudsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.obdafen.qcloudsdk.ImAccount;
import com.obdafen.qcloudsdk.ImManager;
import com.obdafen.qcloudsdk.QCloudSDk;
import com.obdafen.qcloudsdk.link.LinkManager;
import com.obdafen.qcloudsdk.network.api.ResponseCallback;
import com.obdafen.qcloudsdk.network.api.ServerApi;
import com.obdafen.qcloudsdk.session.SessionManager;
import com.obdafen.qcloudsdk.util.ToastUtil;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.qcloudsdk.net.vo.RebootVo;
import com.obdafen.commonlib.entity.tencentcloud.RtcLinkVo;
import com.obdafen.qcloudsdk.net.vo.eventbus.StopServiceBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IMService extends Service {

    private String groupId;
    private String userId = "";
    /**
     * Limits signature requests; it is reset to 3 on each start and shared by failure retries and
     * signature-expiry refetches.
     */
    private int retryCount = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When QCloudSDk has no app context yet, the SDK is initialized with this service before
        // any session values are read.
        if (QCloudSDk.getInstance().getAppContext()==null){
            QCloudSDk.getInstance().init(this);
        }
        // These fields are captured once per start and read later by the listener and the request
        // callbacks.
        groupId = SessionManager.getInstance().getGroupId();
        userId = ImAccount.getUserId();
        retryCount = 3;
        //设置IM登录监听
        ImManager.getInstance().setLoginListener(new ImManager.ImLoginListener() {
            @Override
            public void onLoginSuccess() {
                //加入群聊
                V2TIMManager.getInstance().joinGroup(groupId, "join Group", null);
                String currentUserName = SessionManager.getInstance().getUserInfo().getName();
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                v2TIMUserFullInfo.setNickname(currentUserName);
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, null);
                QCloudSDk.LoginListener loginListener = QCloudSDk.getInstance().getLoginListener();
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
            }

            @Override
            public void onLoginFailed() {
                QCloudSDk.LoginListener loginListener = QCloudSDk.getInstance().getLoginListener();
                if (loginListener != null) {
                    loginListener.onLoginFailed();
                }

            }

            @Override
            public void onUserSigExpired() {
                // Expiry refetches draw on the same retryCount budget, so they stop once three
                // requests have been made since the last start.
                fetchUserSig(userId);
            }

            @Override
            public void onKickedOffline() {
            }
        });
        int t2AppId = SessionManager.getInstance().getRtcAppIdT2();
        int t1AppId = SessionManager.getInstance().getRtcAppIdT1();
        // The app ids sent here are the stored values from before any update this reply makes.
        applyReboot(groupId, t1AppId, t2AppId, new Runnable() {
            @Override
            public void run() {
                fetchUserSig(userId);
                fetchRtcLink(groupId);
            }
        });
        // START_STICKY asks the system to restart the service after it is killed; the intent is
        // not read, so a null one on restart is harmless here.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopSelfService(StopServiceBus event) {
        // Only an event with isStopSelf true stops the service; the IM logout and release happen
        // before stopSelf.
        if (event.isStopSelf()) {
            ImManager.getInstance().logout();
            ImManager.getInstance().release();
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 重启：按需更新appid后执行onDone
     */
    private void applyReboot(String groupId, int t1AppId, int t2AppId, Runnable onDone) {
        ServerApi.requestReboot(groupId, t1AppId, t2AppId, new ResponseCallback<RebootVo>() {
            @Override
            public void onSuccess(ServerTip serverTip, RebootVo data) {
                // Ids are overwritten only when a reboot is needed, and an empty value keeps the
                // stored one.
                if (data.isRebootNeeded()) {
                    if (!TextUtils.isEmpty(data.getAttributeJson().getRtcAppidT2())) {
                        SessionManager.getInstance().setRtcAppIdT2(Integer.parseInt(data.getAttributeJson().getRtcAppidT2()));
                    }
                    if (!TextUtils.isEmpty(data.getAttributeJson().getRtcAppidT1())){
                        SessionManager.getInstance().setRtcAppIdT1(Integer.parseInt(data.getAttributeJson().getRtcAppidT1()));
                    }
                }
                // onDone runs on both success and failure, so the sign-in flow continues even if
                // the reboot request fails.
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                super.onFailure(serverTip);
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }

    /**
     * 获取userSig
     */
    private void fetchUserSig(String userId) {
        // Example: count 3 becomes 2 on the first request, 1 on the first failure retry and 0 on
        // the second; the next call returns without a request, so there are at most three.
        if (retryCount <= 0) {
            return;
        }
        retryCount--;
        ServerApi.getUserSig(userId, SessionManager.getInstance().getUserInfo().getTelephone(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String userSig = object.optString("userSig");
                    // Login uses the userId field captured in onStartCommand, not the method
                    // argument.
                    ImManager.getInstance().login(IMService.this, IMService.this.userId, userSig);
                } catch (JSONException e) {
                    ToastUtil.show("仅测试包提醒：解析失败");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ServerTip serverTip) {
                // Retries at once, with no delay, until retryCount reaches zero.
                fetchUserSig(userId);
            }
        });
    }

    private void fetchRtcLink(String groupId) {
        ServerApi.getRtcLink(groupId, new ResponseCallback<RtcLinkVo>() {
            @Override
            public void onSuccess(ServerTip serverTip, RtcLinkVo data) {
                // Stores the server's link type in LinkManager; a failure leaves the existing type
                // unchanged.
                LinkManager.getInstance().setLinkType(data.type);
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                super.onFailure(serverTip);
            }
        });
    }
}
