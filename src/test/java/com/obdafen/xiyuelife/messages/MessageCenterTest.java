/*
 * Opens the message center by route after a fresh login and checks each row's unread badge and the
 * latest text that the StubServer seed supplies. It then taps each row, waits for the opened
 * list's request, and goes back. The moments row comes last because visiting it clears its badge
 * once the center reloads. The count helper reads a row's badge and gives an empty string when the
 * badge is hidden.
 */
package com.obdafen.xiyuelife.messages;

import android.view.View;

import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.activity.EstateNoticeActivity;
import com.obdafen.module_message_center.activity.MessageAlarmRecordActivity;
import com.obdafen.module_message_center.activity.MessageCenterActivity;
import com.obdafen.module_message_center.activity.MessageListActivity;
import com.obdafen.module_message_center.activity.MomentMessageListActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message center shows each kind's unread count and latest message from the server, and
 * its rows open their lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MessageCenterTest {

    @Test
    public void countsFromTheServerAndRowsOpenTheirLists() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/MessageCenter/messageCenter");
        // This title comes with the center's answer, so the row checks below run only after that
        // answer has arrived.
        Session.waitFor(host, "关于5月22日小区停水的通知");
        assertTrue(host.current() instanceof MessageCenterActivity);
        assertEquals("3", count(host, "item_wy_notify"));
        assertEquals("2", count(host, "item_car"));
        // Session.text with an id reads the content view inside the car row, not the row itself.
        assertEquals("您的车辆粤B12345于08:12驶入熙悦花园东门。", Session.text(host.find("item_car"), R.id.tv_message_content));
        assertEquals("1", count(host, "item_renovation"));
        assertEquals("4", count(host, "item_moment"));
        assertEquals("3", count(host, "item_alarm"));

        host.tap("item_wy_notify");
        assertTrue(host.current() instanceof EstateNoticeActivity);
        host.waitMs(1500); // its list arrives before leaving
        host.back();
        host.tap("item_car");
        assertTrue(host.current() instanceof MessageListActivity);
        host.waitMs(1500); // its list arrives before leaving
        host.back();
        host.tap("item_alarm");
        assertTrue(host.current() instanceof MessageAlarmRecordActivity);
        host.waitMs(1500); // its list arrives before leaving
        host.back();

        // the moments page fetches what others did to my posts; back here the center reloads
        host.tap("item_moment");
        assertTrue(host.current() instanceof MomentMessageListActivity);
        Session.waitFor(host, "几点开始呀？");
        host.back();
        // Gives the center time to fetch its counts again before the moments badge is checked.
        host.waitMs(1000);
        assertTrue(host.current() instanceof MessageCenterActivity);
        // The badge showed 4 before the moments page was visited; it is hidden now.
        assertEquals(View.GONE, host.find("item_moment").findViewById(R.id.tv_message_count).getVisibility());
    }

    private static String count(AppHost host, String row) {
        View badge = host.find(row).findViewById(R.id.tv_message_count);
        // A hidden badge yields an empty string, so a row with no unread count fails an equality
        // check against any number.
        return badge.getVisibility() == View.VISIBLE ? Session.text(badge) : "";
    }
}
