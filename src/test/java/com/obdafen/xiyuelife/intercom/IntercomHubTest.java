/*
 * Drives the intercom hub from home and checks which IM ids the app invites for the service
 * centre, a door machine and a wall machine. A FarEnd signalling listener records each invitation
 * with its first invitee. tearDown removes that listener before closing the host. The door list
 * also covers an offline machine, which shows a toast and adds no invitation.
 */
package com.obdafen.xiyuelife.intercom;

import com.obdafen.module_cloud_task.activity.OuterDoorListActivity;
import com.obdafen.module_cloud_task.activity.OuterWallListActivity;
import com.obdafen.module_cloud_task.activity.VideoCallActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The intercom hub calls the service centre and the project's door and wall machines. */
@RunWith(RobolectricTestRunner.class)
public class IntercomHubTest {

    private AppHost host;
    private Intercom.FarEnd farEnd;

    @After
    public void tearDown() {
        if (farEnd != null) farEnd.close();
        if (host != null) host.close();
    }

    @Test
    public void theHubCallsWorkersAndOnlineMachines() {
        host = Intercom.atHome("13800138001", "Test1234");
        // FarEnd is registered before any call is placed, so the first invitation is not missed.
        farEnd = new Intercom.FarEnd();
        Intercom.tapEntry(host, "云对讲");
        assertTrue(host.show(), host.current() instanceof VideoCallActivity);

        host.waitMs(1100); // a tap a second
        host.tap("call_service");
        host.waitMs(1500);
        // The service call reaches a staff phone id built from project, role and phone.
        assertEquals("XY001-staffphone-13900000001", farEnd.lastInvitee());

        host.waitMs(1100);
        host.tap("call_door");
        host.waitMs(1500);
        assertTrue(host.show(), host.current() instanceof OuterDoorListActivity);
        // find throws when the text is not on screen, so this proves the offline machine is listed
        // before the online one is tapped.
        host.find("2栋1单元门口机");
        host.tap("1栋1单元门口机");
        assertEquals("XY001-door-0101", farEnd.lastInvitee());
        host.tap("2栋1单元门口机");
        assertEquals("当前设备不在线,请稍后再拨", ShadowToast.getTextOfLatestToast());
        // The two invitations are the service call and door 0101; the offline machine added none.
        assertEquals(2, farEnd.invitations.size());

        // back leaves the door list for the hub before the wall call is placed.
        host.back();
        host.waitMs(1100);
        host.tap("call_wall");
        host.waitMs(1500);
        assertTrue(host.show(), host.current() instanceof OuterWallListActivity);
        // Both wall machines must be listed before the east one is called.
        host.find("北门围墙机");
        host.tap("东门围墙机");
        assertEquals("XY001-wall-east", farEnd.lastInvitee());
    }
}
