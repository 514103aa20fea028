/*
 * Runs the cloud intercom call-center screen: a tab bar over outgoing and incoming call history
 * pages, plus buttons to call customer service, list entrance or wall devices, and open answer
 * settings. Calling service first requests audio, camera, storage and phone permissions, then
 * loads the service staff list, keeps only those whose status is true and launches a call to them.
 * The door and wall buttons load a device list into the shared doors list and pass it to a list
 * screen. Device status checks post a message to the activity's handler, which saves the device
 * name, and analytics page tracking brackets onResume and onPause.
 */
package com.obdafen.module_cloud_task.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.R2;
import com.obdafen.module_cloud_task.adapter.CallHistoryTypeAdapter;
import com.obdafen.module_cloud_task.api.CloudTaskApi;
import com.obdafen.module_cloud_task.bean.dpcloud.DpMachineStatus;
import com.obdafen.module_cloud_task.bean.tencentcloud.OnlineInfo;
import com.obdafen.module_cloud_task.bean.tencentcloud.OnlineInfos;
import com.obdafen.module_cloud_task.bean.tencentcloud.OuterDoors;
import com.obdafen.module_cloud_task.bean.tencentcloud.VideoHistoryVo;
import com.obdafen.module_cloud_task.fragment.CallHistoryListFragment;
import com.obdafen.qcloudsdk.call.CallLauncher;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;
import com.obdafen.qcloudsdk.net.vo.WorkUserInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫中心
 */
@Route(path = "/qcloud/VideoCall")
public class VideoCallActivity extends BaseFuncActivity implements Handler.Callback {

    /**
     * Held per instance; initViews binds it to this activity and checkDeviceStatus posts to it.
     */
    private Handler messageHandler;
    private String userPhone;
    /**
     * Reused buffer: loadOuterDevices replaces its contents before each list screen opens, and the
     * whole list travels as a parcelable extra.
     */
    private ArrayList<OuterDoors.Door> doors = new ArrayList<>();
    /**
     * Holds only staff whose status is true, refilled by fetchOnlineUsers right before startCall
     * reads it.
     */
    private ArrayList<WorkUserInfoVo.User> onlineUsers = new ArrayList<>();

    private List<Fragment> fragments;//呼出记录和呼入记录
    /**
     * Order must match the fragments list built in initViews: the first title labels the talkOut
     * page, the second the talkIn page.
     */
    private String[] tabTitles = new String[]{"呼出记录", "呼入记录"};
    private CallHistoryTypeAdapter historyAdapter;
    @BindView(R2.id.top_title)
    TextView mTopTitle;//标题
    @BindView(R2.id.top_btn)
    TextView mTopBtn;//接听设置

    @BindView(R2.id.call_wall)
    ImageButton mCallWall;//呼叫围墙机
    @BindView(R2.id.video_call_refresh_animation)
    ImageView mVideoCallRefreshAnimation;//加载gif动画
    @BindView(R2.id.v_tab_call)
    TabLayout mVTabCall;//切换呼出和呼入记录
    @BindView(R2.id.vp_call)
    ViewPager mVpCall;//呼叫记录的fragment页面

    /**
     * 打开呼叫梯口机页面
     * 传递参数给OuterDoorListActivity
     */
    private void openOuterDoorList() {
        Intent intent = new Intent(this, OuterDoorListActivity.class);
        intent.putParcelableArrayListExtra("send_intent_key01", doors);
        startActivity(intent);
    }

    //呼叫围墙机
    private void openOuterWallList() {
        // Same payload and extra key as openOuterDoorList; only the target screen differs.
        Intent intent = new Intent(this, OuterWallListActivity.class);
        intent.putParcelableArrayListExtra("send_intent_key01", doors);
        startActivity(intent);
    }

    /**
     * 开始呼叫的跳转
     */
    private void startCall() {
        // An empty list means no staff had status true in the last fetch, so no call is placed.
        if (onlineUsers.size() == 0) {
            ToastUtils.showToast("当前无客服人员在线，请稍后再拨");
            return;
        }
        Log.w("VideoCallActivity", "startToWebActivity: " + onlineUsers.size() + onlineUsers);
        // The display name comes from the first online user, while the full online list is handed
        // to callService.
        CallTypeBean info = new CallTypeBean().setMsgType(CallTypeBean.MsgTypeEnum.CALL_TO)
                .setStatus("callTo")
                .setRole("客服")
                .setName(onlineUsers.get(0).name);

        CallLauncher.callService(this, onlineUsers, info);
        // The analytics event is recorded only when a call is actually launched.
        MobclickAgent.onEvent(this, "c_cloudtalk_call");
    }

    @Override
    protected void initViews() {
        // Loads the animated refresh image resource into its view through Glide.
        Glide.with(this)
                .load(R.drawable.cloud_refresh_animation)
                .into(mVideoCallRefreshAnimation);
        //使用"cloud_refresh_animation"资源的GIF图像设置到mVideoCallRefreshAnimation中
        messageHandler = new Handler(this);
        userPhone = SpUtils.getString2(this, "userTelephone", "");

        mTopTitle.setText("云对讲");
        mTopBtn.setText("接听设置");
        mTopBtn.setTextColor(getResources().getColor(R.color.color_FFA949));

        // Page order fixes which tab shows which history: index 0 holds talkOut, index 1 holds
        // talkIn.
        fragments = new ArrayList<>();
        fragments.add(CallHistoryListFragment.newInstance("talkOut"));
        fragments.add(CallHistoryListFragment.newInstance("talkIn"));

        //ViewPaper 是Android 提供的可水平滑动的页面切换控件
        historyAdapter = new CallHistoryTypeAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mVpCall.setAdapter(historyAdapter);
        // Links the tabs to the pager so selecting a tab switches the page and swiping moves the
        // tab.
        mVTabCall.setupWithViewPager(mVpCall);
    }

    // 获取在线客服后发起呼叫
    public void fetchOnlineUsers() {
        showLoading(new String[]{"等待中..."});
        // Every returned user is checked below; the three string arguments are passed to the
        // request as given.
        CloudTaskApi.getWorkUserInfos(String.valueOf(0), String.valueOf(1000), String.valueOf(1), new JsonCallback<WorkUserInfoVo>() {
            @Override
            public void onSuccess(ServerTip tip, WorkUserInfoVo onlineUsersList) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // Cleared before filling so users from an earlier fetch never linger.
                onlineUsers.clear();
                // 遍历获取到的客服信息
                for (int i = 0; i < onlineUsersList.users.size(); i++) {
                    // 如果status为true，则加入在线的客服集合中
                    if (onlineUsersList.users.get(i).isStatus()) {
                        onlineUsers.add(onlineUsersList.users.get(i));
                    }
                }
                // startCall runs after every successful fetch and itself handles the case where
                // nobody is online.
                startCall();
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                super.onFailure(tip);
                // A 400 or 401 error code sends the user to the login route, logs out and closes
                // this screen; other codes get only the loading hide and the base failure
                // handling.
                if (tip.errorCode == 401 || tip.errorCode == 400) {
                    ARouter.getInstance()
                            .build("/login/login")
                            .navigation();
                    App.logout(VideoCallActivity.this);
                    VideoCallActivity.this.finish();
                }
            }
        });
    }

    /**
     * 接听回调
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Only what 2003 is handled; any other message passes through with no effect here.
        switch (msg.what) {
            case 2003:
                VideoHistoryVo.Item vo = (VideoHistoryVo.Item) msg.obj;
                // The cast assumes obj is a VideoHistoryVo.Item, which checkDeviceStatus supplies.
                // The name is saved under dpownerDoorName only when the item carries a non-empty
                // uid.
                if (vo.getUid() != null && !TextUtils.isEmpty(vo.getUid())) {
                    Log.e("zz", "-----> MSG_START_MONITOR remoteAccount=" + vo.getUid());
                    SpUtils.put(this, "dpownerDoorName", vo.getName());
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_video_call;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and hooks onViewClicked, so the views must already be
        // in the window when it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped before the activity goes away, so a queued 2003 message
        // cannot write preferences for a destroyed screen.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("s_cloudtalk_page");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause so analytics times each visible stretch
        // of this page.
        MobclickAgent.onPageStart("s_cloudtalk_page");
        MobclickAgent.onResume(this);
    }

    @OnClick({R2.id.top_back, R2.id.call_service, R2.id.call_wall, R2.id.call_door, R2.id.top_btn})
    public void onViewClicked(View view) {
        // Each action button is guarded by ClickUtils.isFastClick(1000), so a repeat tap inside
        // that window is ignored; the back button is not guarded.
        int i = view.getId();
        if (i == R.id.top_back) {
            finish();
            return;
        }
        if (i == R.id.call_service) {
            if (!ClickUtils.isFastClick(1000)) {
                // The result goes to handlePermissionResult, which continues to fetchOnlineUsers
                // only when checkPermissions passes.
                PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, int[] requirePermission) {
                        handlePermissionResult(requirePermission);
                    }
                }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
            }
            return;
        } else if (i == R.id.call_wall) {
            if (!ClickUtils.isFastClick(1000)) {
                // Type 2 loads wall devices and type 1 below loads entrance devices; the same type
                // later picks the list screen.
                loadOuterDevices(userPhone, 2);
            }
            return;
        } else if (i == R.id.call_door) {
            if (!ClickUtils.isFastClick(1000)) {
                loadOuterDevices(userPhone, 1);
            }
            return;
        } else if (i == R.id.top_btn) {
            if (!ClickUtils.isFastClick(1000)) {
                ARouter.getInstance()
                        .build("/main/NoDisturbActivity")
                        .navigation();
            }
            return;
        }
    }

    //加载梯口机(1)或围墙机(2)列表
    private void loadOuterDevices(String userPhone, final int callType) {
        showLoadingDialog(false, false, null, null);

        CloudTaskApi.getOuterDoors(userPhone, callType, new JsonCallback<OuterDoors>() {
            @Override
            public void onSuccess(ServerTip tip, OuterDoors outerDoors) {
                VideoCallActivity.this.hideLoading();
                if (isDestroyed()) {
                    return;
                }
                // Cleared first so the list screen receives only the devices from this response.
                doors.clear();
                doors.addAll(outerDoors.getList());

                // Any callType other than 1 or 2 updates doors but opens no screen.
                if (callType == 1) {
                    openOuterDoorList();
                } else if (callType == 2) {
                    openOuterWallList();
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                hideLoading();
            }
        });

    }

    private void handlePermissionResult(int[] requirePermission) {
        if (checkPermissions(App.getResString(R.string.common_permission_audio_storage_camera_phone), requirePermission)) {
            fetchOnlineUsers();
        }
    }

    /**
     * 判断是否在线
     * 开始检查
     */
    public void checkDeviceStatus(String uid, VideoHistoryVo.Item item) {
        // Only the success path is overridden, so a failed status request shows no toast from this
        // method.
        CloudTaskApi.getDpMachineStatus(uid, new JsonCallback<DpMachineStatus>() {
            @Override
            public void onSuccess(ServerTip tip, DpMachineStatus dpMachineStatus) {
                //这里获取机器状态是否连接
                if (isDestroyed()) {
                    return;
                }
                // isLogin equal to 1 counts as online; any other value shows the offline toast.
                if (dpMachineStatus.getIsLogin() == 1) {//在线
                    if (!StringUtils.isEmpty(uid)) {
                        Message message = new Message();
                        message.what = 2003;
                        // obj is assigned twice, and item replaces uid, so the handler receives
                        // the item that handleMessage casts.
                        message.obj = uid;
                        message.obj = item;
                        // Goes through this instance's handler, set in initViews.
                        messageHandler.sendMessage(message);
                    }
                } else {//不在线
                    ToastUtils.showToast("当前设备不在线，请稍后再拨");
                }
            }
        });
    }

    /**
     * 拨打在线设备
     */
    public void callOnlineDevice(String uid, CallTypeBean info) {
        // The returned entries are searched for one matching online entry. If found, a single
        // device call starts; otherwise the offline toast is shown once.
        CloudTaskApi.getUserLoginInfo(uid, new JsonCallback<OnlineInfos>() {
            @Override
            public void onSuccess(ServerTip tip, OnlineInfos t) {
                if (isDestroyed()){
                    return;
                }
                // An empty list goes straight to the offline toast in the outer else branch.
                List<OnlineInfo> onlineInfoList = t.getUid();
                if (onlineInfoList.size() > 0) {
                    boolean online = false;
                    for (OnlineInfo onlineInfo : onlineInfoList) {
                        // A match needs both the same user id and a true status; equals is called
                        // on uid, so uid must not be null.
                        if (uid.equals(onlineInfo.getUserId()) && onlineInfo.isStatus()) {
                            online = true;
                            break;
                        }
                    }
                    if (online) {
                        CallLauncher.callDevice(VideoCallActivity.this, uid, info);
                    } else {
                        ToastUtils.showToast("当前设备不在线，请稍后再拨");
                    }
                } else {
                    ToastUtils.showToast("当前设备不在线，请稍后再拨");
                }
            }
        });
    }
}
