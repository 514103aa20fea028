package com.obdafen.qcloudsdk.session;

import com.obdafen.qcloudsdk.net.vo.User;

/**
 * The intercom session: the signed-in user, the IM group of their project, the RTC app ids and
 * the time of the user's last touch.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private User userInfo;
    private int rtcAppIdT1;
    private int rtcAppIdT2;
    private long activeTime;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void refreshActiveTime() {
        activeTime = System.currentTimeMillis();
    }

    public long getActiveTime() {
        return activeTime;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    /** The IM group of the user's project: its project code. */
    public String getGroupId() {
        return userInfo == null ? null : userInfo.getProjectCode();
    }

    public int getRtcAppIdT1() {
        return rtcAppIdT1;
    }

    public void setRtcAppIdT1(int rtcAppIdT1) {
        this.rtcAppIdT1 = rtcAppIdT1;
    }

    public int getRtcAppIdT2() {
        return rtcAppIdT2;
    }

    public void setRtcAppIdT2(int rtcAppIdT2) {
        this.rtcAppIdT2 = rtcAppIdT2;
    }
}
