package com.obdafen.qcloudsdk.cloudtalk;

import com.obdafen.qcloudsdk.net.vo.CallTypeBean;

/**
 * Hears about intercom calls: a call with a peer ended, or a call screen closed for a reason.
 */
public interface CloudTalkListener {

    void onCallEnded(String peerUid, boolean needReviewOnThisDevice, CallTypeBean bean);

    void onCloudTalkPageFinish(String reason);
}
