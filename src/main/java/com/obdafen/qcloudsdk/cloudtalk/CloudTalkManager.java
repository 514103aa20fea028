/*
 * Places intercom calls as IM signalling invitations and tracks each one by the invitation id the
 * SDK returns, in a map that all threads share. startCall fills the bean's project code from the
 * session user when it has none, and registers the signalling listener. It then sends the
 * invitation with role, name and project name as JSON, and stores the call under the returned id.
 * The listener marks a call connected when the peer accepts, and ends it when the peer rejects or
 * the invitation times out. Ending removes the entry, tells every registered listener the peer,
 * whether it connected and the bean, and posts a history refresh.
 */
package com.obdafen.qcloudsdk.cloudtalk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;
import com.obdafen.qcloudsdk.net.vo.User;
import com.obdafen.qcloudsdk.net.vo.eventbus.RefreshHistoryBus;
import com.obdafen.qcloudsdk.session.SessionManager;
import com.obdafen.qcloudsdk.util.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Intercom calls: a call is an IM signalling invitation to the peer's uid; it ends when the peer
 * rejects or hangs up, or the invitation times out. The listeners are told when a call ends or a
 * call screen closes.
 */
public class CloudTalkManager {

    /**
     * Seconds the peer has to answer before the SDK raises onInvitationTimeout, which ends the
     * call.
     */
    private static final int CALL_TIMEOUT_SECONDS = 30;

    /**
     * Copy-on-write, so end can iterate over the listeners while other threads add or remove them,
     * with no ConcurrentModificationException.
     */
    private static final List<CloudTalkListener> listeners = new CopyOnWriteArrayList<>();
    /** Calls under way: invitation id → call. */
    private static final Map<String, Call> calls = new ConcurrentHashMap<>();

    /**
     * What end reports: the peer's uid, the call's bean, and connected, which turns true once the
     * peer accepted.
     */
    private static class Call {
        final String peerUid;
        final CallTypeBean bean;
        boolean connected;

        Call(String peerUid, CallTypeBean bean) {
            this.peerUid = peerUid;
            this.bean = bean;
        }
    }

    private static final V2TIMSignalingListener signalingListener = new V2TIMSignalingListener() {
        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            // An unknown id is ignored, such as a call that already ended.
            Call call = calls.get(inviteID);
            if (call != null) {
                call.connected = true;
            }
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            // Rejection and timeout end a call the same way; listeners get connected false unless
            // an acceptance came first.
            end(inviteID);
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            end(inviteID);
        }
    };

    public static void addListener(CloudTalkListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(CloudTalkListener listener) {
        listeners.remove(listener);
    }

    /** Calls the uid from the signed-in user's project. */
    public static void startCall(Activity activity, String uid, CallTypeBean bean) {
        User user = SessionManager.getInstance().getUserInfo();
        // Only a missing project code is filled in, so a code the caller set wins; with no
        // signed-in user it stays null. The bean is changed in place, so the caller sees the
        // filled code.
        if (bean.getProjectCode() == null && user != null) {
            bean.setProjectCode(user.getProjectCode());
        }
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        JSONObject data = new JSONObject();
        data.put("role", bean.getRole());
        data.put("name", bean.getName());
        data.put("projectName", bean.getProjectName());
        // The peer receives this JSON text as the invitation data; the returned id is the key
        // under which the call is tracked.
        String inviteId = V2TIMManager.getSignalingManager().invite(uid, data.toJSONString(), true, null,
                CALL_TIMEOUT_SECONDS, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Tells the user the call failed and to dial again later.
                        ToastUtil.show("呼叫失败，请稍后再拨");
                    }
                });
        // The call is tracked only when the SDK returned an id, because signalling events are
        // matched by that id.
        if (inviteId != null) {
            calls.put(inviteId, new Call(uid, bean));
        }
    }

    private static void end(String inviteId) {
        // remove hands back the entry only once, so a later event for the same id returns here and
        // listeners hear of each call once.
        Call call = calls.remove(inviteId);
        if (call == null) {
            return;
        }
        for (CloudTalkListener listener : listeners) {
            listener.onCallEnded(call.peerUid, call.connected, call.bean);
        }
        // Posted after the listeners ran, so the history lists reload; the flag is true on every
        // post here.
        EventBus.getDefault().post(new RefreshHistoryBus(true));
    }
}
