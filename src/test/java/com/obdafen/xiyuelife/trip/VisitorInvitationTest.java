/*
 * Opens the visitor invitation from home's sideways-scrolling function row, checks its WebView,
 * follows its records button and backs out twice, then opens the other invitation page straight by
 * route. Each page is checked by its activity class, the exact last loaded URL and the name of the
 * JavaScript interface registered on its WebView. Trip.page takes the first WebView found under
 * the given container view.
 */
package com.obdafen.xiyuelife.trip;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.module_trip.InviteRecordActivity;
import com.obdafen.module_trip.InviteVisitorWebActivity;
import com.obdafen.module_trip.VisitorInvitationActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's visitor invitation opens the invitation page, whose button opens the invitation records. */
@RunWith(RobolectricTestRunner.class)
public class VisitorInvitationTest {

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    @Test
    public void inviteAVisitorAndSeeTheInvitations() throws Exception {
        host = Trip.atHome("13800138001", "Test1234");
        // tapEntry waits out the one-tap-a-second limit and swipes the row up to four times until
        // the entry is found.
        Trip.tapEntry(host, "访客邀请");
        assertTrue(host.show(), host.current() instanceof InviteVisitorWebActivity);
        String query = "?projectId=XY001&projectName=熙悦花园&visitPersonId=PF10001&phone=13800138001&appType=70";
        assertEquals("https://trip.example:8761/h5/#/xqdj/jfxx/fkyq/fkyq" + query,
                shadowOf(Trip.page(host, "content_layout")).getLastLoadedUrl());
        // The page must also register a JavaScript interface under this name; a null lookup fails
        // the test.
        assertNotNull(shadowOf(Trip.page(host, "content_layout")).getJavascriptInterface("injectedObject"));

        host.tap("邀请记录");
        assertTrue(host.show(), host.current() instanceof InviteRecordActivity);
        assertEquals("邀请记录", ((android.widget.TextView) host.find("top_title")).getText().toString());
        assertEquals("https://portal.example:8761/h5/#/xqdj/jfxx/fkyq/kmyqjl"
                        + "?projectId=XY001&visitPersonId=PF10001&phone=13800138001&appType=70",
                shadowOf(Trip.page(host, "invite_record_web_view")).getLastLoadedUrl());
        assertNotNull(shadowOf(Trip.page(host, "invite_record_web_view")).getJavascriptInterface("jsObj"));
        host.tap("top_back");
        assertTrue(host.show(), host.current() instanceof InviteVisitorWebActivity);
        host.tap("top_back");
        // Two backs leave the invitation flow; the next page is opened by route, not by a tap.
        assertTrue(host.show(), !(host.current() instanceof InviteVisitorWebActivity));

        ARouter.getInstance().build("/Trip/VisitorInvitationActivity").navigation();
        host.settle();
        assertTrue(host.show(), host.current() instanceof VisitorInvitationActivity);
        // Loaded over plain http from its own host, with userName and the login phone as
        // granterPhone in the query.
        assertEquals("http://invite.example:8888/#/changeCallerInvite?projectCode=XY001&userName=张伟"
                        + "&granterPhone=13800138001",
                shadowOf(Trip.page(host, "visitor_invitation_linear")).getLastLoadedUrl());
        assertNotNull(shadowOf(Trip.page(host, "visitor_invitation_linear")).getJavascriptInterface("jsObj"));
    }
}
