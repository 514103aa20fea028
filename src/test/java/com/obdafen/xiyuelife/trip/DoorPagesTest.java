/*
 * Drives the access records, door card and remote door pages in turn on one logged-in session,
 * each opened by its ARouter route, and checks the screen's title and the exact URL its WebView
 * last loaded. Trip.atHome starts the run from a freshly seeded stub server with the user logged
 * in, while AppHost navigates, taps by id or text and reports the screen. URLs are compared as
 * whole strings, so the order of the query parameters matters.
 */
package com.obdafen.xiyuelife.trip;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.module_trip.AccessRecordActivity;
import com.obdafen.module_trip.DoorCardAddActivity;
import com.obdafen.module_trip.DoorCardManageActivity;
import com.obdafen.module_trip.RemoteOpenDoorActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The access records, door cards (and adding one) and remote door opening pages. */
@RunWith(RobolectricTestRunner.class)
public class DoorPagesTest {

    /**
     * Base shared by the portal pages' URLs; the remote opening page loads from another host, so
     * its URL is written out in full.
     */
    private static final String PORTAL = "https://portal.example:8761/h5/#/xqdj/jfxx/";

    private AppHost host;

    @After
    public void tearDown() {
        // Null when atHome threw before returning, leaving nothing to close.
        if (host != null) host.close();
    }

    @Test
    public void accessRecordsDoorCardsAndRemoteOpening() throws Exception {
        host = Trip.atHome("13800138001", "Test1234");

        open("/Trip/access_record");
        // host.show() is the failure message, so a wrong screen reports what was shown.
        assertTrue(host.show(), host.current() instanceof AccessRecordActivity);
        assertEquals("出入记录", title());
        assertEquals(PORTAL + "crjl/crjl?projectId=XY001&visitPersonId=PF10001&phone=13800138001",
                shadowOf(Trip.page(host, "access_record_web_view")).getLastLoadedUrl());
        host.tap("top_back");
        // Only leaving the page is checked, not which screen comes back.
        assertTrue(host.show(), !(host.current() instanceof AccessRecordActivity));

        open("/Trip/door_card_manage");
        assertTrue(host.show(), host.current() instanceof DoorCardManageActivity);
        assertEquals("门卡管理", title());
        assertEquals(PORTAL + "mkgl/mkgl?ownerId=PF10001&projectId=XY001&phone=13800138001",
                shadowOf(Trip.page(host, "door_card_manage_web_view")).getLastLoadedUrl());
        // Tapped by its text; the add page opens on top of the manage page, so one back returns to
        // it.
        host.tap("添加门卡");
        assertTrue(host.show(), host.current() instanceof DoorCardAddActivity);
        assertEquals(PORTAL + "mkgl/sqmk?projectId=XY001&ownerId=PF10001&phone=13800138001",
                shadowOf(Trip.page(host, "door_card_add_web_view")).getLastLoadedUrl());
        host.tap("top_back");
        assertTrue(host.show(), host.current() instanceof DoorCardManageActivity);
        host.tap("top_back");

        open("/Trip/remote_open_door");
        assertTrue(host.show(), host.current() instanceof RemoteOpenDoorActivity);
        assertEquals("远程开门", title());
        assertEquals("https://trip.example:8761/h5/#/xqdj/jfxx/yckm/yckm?projectId=XY001&personID=13800138001"
                + "&phone=13800138001", shadowOf(Trip.page(host, "remote_open_door_web_view")).getLastLoadedUrl());
    }

    private void open(String route) {
        ARouter.getInstance().build(route).navigation();
        // Lets the navigation finish so current() is the new page before the asserts run.
        host.settle();
    }

    private String title() {
        return ((TextView) host.find("top_title")).getText().toString();
    }
}
