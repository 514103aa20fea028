package com.obdafen.qcloudsdk.call;

import android.app.Activity;

import com.obdafen.qcloudsdk.cloudtalk.CloudTalkManager;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;
import com.obdafen.qcloudsdk.net.vo.WorkUserInfoVo;

import java.util.ArrayList;

/** Places the hub's calls: to the service centre or to a device. */
public class CallLauncher {

    /** Calls the service centre: the first of its online workers. */
    public static void callService(Activity activity, ArrayList<WorkUserInfoVo.User> onlineUsers, CallTypeBean info) {
        CloudTalkManager.startCall(activity, onlineUsers.get(0).uid, info);
    }

    public static void callDevice(Activity activity, String uid, CallTypeBean info) {
        CloudTalkManager.startCall(activity, uid, info);
    }
}
