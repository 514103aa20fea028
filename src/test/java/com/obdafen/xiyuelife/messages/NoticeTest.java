/*
 * Follows one estate notice from the list to its detail page. It checks in the StubServer store
 * that opening the notice adds the user to its readBy list. Back on the message center, the notice
 * count drops from the seed's 3 to 2. A second test opens a page-type notice and taps its share
 * option, which only toasts that the sharing app must be installed first.
 */
package com.obdafen.xiyuelife.messages;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_message_center.activity.EstateNoticeActivity;
import com.obdafen.module_message_center.activity.NoticeDetailsActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The estate notices list; a notice opens with its text and is marked read on the server,
 * and the message center's count follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class NoticeTest {

    @Test
    public void openedNoticeIsMarkedReadOnTheServer() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/MessageCenter/messageCenter");
        Session.waitFor(host, "关于5月22日小区停水的通知");
        host.tap("item_wy_notify");
        assertTrue(host.current() instanceof EstateNoticeActivity);
        Session.waitFor(host, "电梯年度检验公告");
        // Notice 101 is the one tapped below; it starts out unread for this user.
        assertFalse(readBy(101).contains("13800138001"));

        host.tap("关于5月22日小区停水的通知");
        assertTrue(host.current() instanceof NoticeDetailsActivity);
        Session.waitFor(host, "因市政供水管网维修，5月22日8:00至18:00小区停水，请各位业主提前做好储水准备。");
        assertEquals("2024-05-20 09:30", Session.text(host.find("details_time")));
        // Leaves time for the mark-read request to reach the store.
        host.waitMs(500);
        assertTrue(readBy(101).contains("13800138001"));

        host.back();
        // The two backs go from the detail to the notice list, then to the message center, whose
        // count is read after a second's wait.
        host.back();
        host.waitMs(1000);
        assertEquals("2", Session.text(host.find("item_wy_notify").findViewById(
                com.obdafen.module_message_center.R.id.tv_message_count)));
    }

    @Test
    public void aPageNoticeOffersSharingWhichNeedsWeChat() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/Notify/list");
        host.tap(Session.text(Session.waitFor(host, "端午节社区活动预告")));
        Session.waitFor(host, "分享");
        host.tap("top_btn");
        host.tap("tv_wx_share");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    private static java.util.List<Object> readBy(int id) {
        // findRow can return null, so an unknown id makes this throw NullPointerException.
        JSONObject news = Session.store().findRow("news", "id", String.valueOf(id));
        return news.getJSONArray("readBy");
    }
}
