// Stand-in for Tencent IM (com.tencent.imsdk:imsdk), whose native code cannot load on this host:
// only the members the app calls.
package com.tencent.imsdk.v2;

import java.util.List;

/** Hears about invitations (call signalling): each method does nothing unless overridden. */
public abstract class V2TIMSignalingListener {

    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
    }

    public void onInviteeAccepted(String inviteID, String invitee, String data) {
    }

    public void onInviteeRejected(String inviteID, String invitee, String data) {
    }

    public void onInvitationCancelled(String inviteID, String inviter, String data) {
    }

    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
    }
}
