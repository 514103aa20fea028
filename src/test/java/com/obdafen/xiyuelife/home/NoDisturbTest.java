/*
 * Reaches the do-not-disturb screen through the intercom entry's answering settings, with waits
 * for each screen to load. Each room row is tapped by its label, and the result is read from the
 * stub server's rooms table by room code. In XY001 a tap flips the room's notdisturb flag. In
 * XY002 the switch is hidden and a tap leaves the flag at 0.
 */
package com.obdafen.xiyuelife.home;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_main.activity.NoDisturbActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Do-not-disturb lists the user's rooms by project; a tap turns a room's do-not-disturb on
 * or off at the server, except in projects whose intercom does not allow it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoDisturbTest {

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.close();
        }
    }

    @Before
    public void setUp() {
        host = Session.atHome("13800138001", "Test1234");
        // the intercom screen's answering settings
        Session.tapEntry(host, "云对讲");
        host.waitMs(1100);
        host.tap("接听设置");
        host.waitMs(800);
        assertTrue(host.current() instanceof NoDisturbActivity);
    }

    @Test
    public void aTapTogglesTheRoomAtTheServer() {
        host.find("熙悦花园");
        host.tap("3栋1单元1201");
        host.waitMs(500);
        // The first room goes to 1 and the second goes to 0, so the second must start at 1 in the
        // seeded data for a tap to flip it.
        assertEquals(1, room("R-XY001-3-1201").getIntValue("notdisturb"));

        host.tap("5栋2单元0802");
        host.waitMs(500);
        assertEquals(0, room("R-XY001-5-0802").getIntValue("notdisturb"));
    }

    @Test
    public void roomsOfAProjectWithoutTheSettingStayAsTheyAre() {
        host.find("本项目暂不支持设置");
        // The label's parent is taken as the row, and within it the switch must be GONE for the
        // XY002 room.
        View row = (View) host.find("1栋1单元0301").getParent();
        assertEquals(View.GONE, ((ViewGroup) row).findViewById(com.obdafen.module_main.R.id.child_item_switch).getVisibility());
        host.tap("1栋1单元0301");
        host.waitMs(500);
        assertEquals(0, room("R-XY002-1-0301").getIntValue("notdisturb"));
    }

    private static JSONObject room(String code) {
        // Finds the row whose "code" column matches.
        return StubServer.store().findRow("rooms", "code", code);
    }
}
