/*
 * Checks that a service call ends on the satisfaction screen in two cases: the worker answers and
 * hangs up, or nobody answers. It also checks that a submitted rating lands in the stub server's
 * talkbackEvaluations table. The first test plays the worker through the IM signalling manager,
 * using the invitation id that FarEnd recorded. The second advances the main looper past the
 * call's timeout instead.
 */
package com.obdafen.xiyuelife.intercom;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_cloud_task.activity.SatisfactionActivity;
import com.obdafen.module_cloud_task.activity.VideoCallActivity;
import com.obdafen.xiyuelife.host.AppHost;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When a call with a service worker ends, answered or not, the user rates it and the rating
 * is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallRatingTest {

    private AppHost host;
    private Intercom.FarEnd farEnd;

    @After
    public void tearDown() {
        if (farEnd != null) farEnd.close();
        if (host != null) host.close();
    }

    @Test
    public void anEndedServiceCallIsRated() {
        host = Intercom.atHome("13800138001", "Test1234");
        farEnd = new Intercom.FarEnd();
        Intercom.tapEntry(host, "云对讲");
        host.waitMs(1100);
        host.tap("call_service");
        host.waitMs(1500);

        // the worker answers, then hangs up
        V2TIMManager.getSignalingManager().accept(farEnd.lastInvitation(), null, null);
        // Accept followed by reject with data "hangup" on the same invitation id is how the worker
        // ends an answered call.
        V2TIMManager.getSignalingManager().reject(farEnd.lastInvitation(), "hangup", null);
        // The half second lets the app handle the signalling events and open the rating screen.
        host.waitMs(500);
        assertTrue(host.show(), host.current() instanceof SatisfactionActivity);

        host.tap("满意");
        host.tap("提交");
        // A rating with no content tag is refused with a prompt toast before anything is sent.
        assertEquals("请选择评价内容", ShadowToast.getTextOfLatestToast());
        host.tap("响应及时");
        host.tap("提交");
        host.waitMs(1500);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JSONArray stored = StubServer.store().table("talkbackEvaluations");
        // A single row shows that the refused first submit stored nothing.
        assertEquals(1, stored.size());
        JSONObject rating = stored.getJSONObject(0);
        assertEquals("12", rating.getString("talkbackHistoryId")); // the user's latest call
        assertEquals("2", rating.getString("type"));
        assertEquals("5", rating.getString("msg"));
        // The appraiser is the caller's IM id, the same one the IM login used.
        assertEquals("XY001-owner-13800138001", rating.getString("appraiserUid"));
        assertEquals("XY001", rating.getString("projectCode"));
    }

    @Test
    public void aServiceCallNobodyAnswersEndsAtItsTimeout() {
        host = Intercom.atHome("13800138001", "Test1234");
        Intercom.tapEntry(host, "云对讲");
        host.waitMs(1100);
        host.tap("call_service");
        host.waitMs(1500);
        assertTrue(host.show(), host.current() instanceof VideoCallActivity);

        // idleFor runs every main-looper task due within the next 30 seconds, which fires the
        // unanswered call's timeout. settle then lets the switch to the rating screen finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.settle();
        assertTrue(host.show(), host.current() instanceof SatisfactionActivity);
    }
}
