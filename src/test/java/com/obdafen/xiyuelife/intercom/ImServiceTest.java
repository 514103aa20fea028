/*
 * Starts the app at home for one owner through Intercom.atHome. It then checks what the session
 * start left behind: the IM SDK logged in as that owner's IM id, the joined group list holding the
 * project's group, and the session and link managers holding the group's RTC app id and link type.
 * tearDown closes the AppHost so the next test's atHome begins from a restarted stub server.
 */
package com.obdafen.xiyuelife.intercom;

import com.obdafen.qcloudsdk.link.LinkManager;
import com.obdafen.qcloudsdk.session.SessionManager;
import com.obdafen.xiyuelife.host.AppHost;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The session start runs the IM service: user sig from the server, IM login, the project's group. */
@RunWith(RobolectricTestRunner.class)
public class ImServiceTest {

    private AppHost host;

    @After
    public void tearDown() {
        // The null check covers a failure inside atHome, before host was assigned.
        if (host != null) host.close();
    }

    @Test
    public void theImServiceLogsInAndJoinsTheProjectGroup() {
        // atHome restarts the stub server, logs in with these credentials, launches the app and
        // waits 2.5 s so the asynchronous session start can finish before anything is checked.
        host = Intercom.atHome("13800138001", "Test1234");

        // The expected IM id joins project code, role and phone with hyphens.
        assertEquals("XY001-owner-13800138001", V2TIMManager.getInstance().getLoginUser());
        // The callback fills this list, so the assertion below holds only if the callback has run
        // by the time getJoinedGroupList returns.
        List<String> groups = new ArrayList<>();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> infos) {
                infos.forEach(g -> groups.add(g.getGroupID()));
            }

            // The empty onError leaves the list empty on failure, and the assertion then reports
            // the missing group.
            @Override
            public void onError(int code, String desc) {
            }
        });
        assertEquals(List.of("XY001"), groups);
        // the group's RTC app ids and link type, as the server keeps them
        assertEquals(1400000101, SessionManager.getInstance().getRtcAppIdT1());
        assertEquals(1, LinkManager.getInstance().getLinkType());
    }
}
