// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls. No IM server is reached: this one object is the signalling
// channel every device in the process shares. An invitation reaches every listener (a listener
// that is not among the invitees ignores it, as a device it was not sent to would never see it);
// the invitee's accept or reject, made here by the callee's side, reaches the inviter's listeners.
// An invitation that nobody accepts, rejects or cancels within its timeout ends, as the IM service
// ends it: every listener hears onInvitationTimeout, on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {

    private static final int ERR_INVITATION_NOT_FOUND = 8010;

    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    /** Open invitations: id → {inviter, invitee, "accepted" once accepted}. */
    private final Map<String, String[]> invitations = new ConcurrentHashMap<>();

    V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /** Invites one user; answers the invitation's id. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        String inviter = V2TIMManager.getInstance().getLoginUser();
        if (inviter == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return null;
        }
        String id = UUID.randomUUID().toString();
        String[] invitation = {inviter, invitee, null};
        invitations.put(id, invitation);
        if (callback != null) {
            callback.onSuccess();
        }
        for (V2TIMSignalingListener l : listeners) {
            l.onReceiveNewInvitation(id, inviter, null, Collections.singletonList(invitee), data);
        }
        if (timeout > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (invitation[2] == null && invitations.remove(id, invitation)) {
                    for (V2TIMSignalingListener l : listeners) {
                        l.onInvitationTimeout(id, Collections.singletonList(invitee));
                    }
                }
            }, timeout * 1000L);
        }
        return id;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        String[] invitation = invitations.get(inviteID);
        if (answered(invitation, callback)) {
            invitation[2] = "accepted";
            for (V2TIMSignalingListener l : listeners) {
                l.onInviteeAccepted(inviteID, invitation[1], data);
            }
        }
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        String[] invitation = invitations.remove(inviteID);
        if (answered(invitation, callback)) {
            for (V2TIMSignalingListener l : listeners) {
                l.onInviteeRejected(inviteID, invitation[1], data);
            }
        }
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        String[] invitation = invitations.remove(inviteID);
        if (answered(invitation, callback)) {
            for (V2TIMSignalingListener l : listeners) {
                l.onInvitationCancelled(inviteID, invitation[0], data);
            }
        }
    }

    private static boolean answered(String[] invitation, V2TIMCallback callback) {
        if (invitation == null) {
            if (callback != null) {
                callback.onError(ERR_INVITATION_NOT_FOUND, "invitation not found");
            }
            return false;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        return true;
    }
}
