/*
 * Walks the moments message page reached from the message center. The first test replies to one
 * comment, deletes another, and switches to the likes and deletions tabs. Each server effect is
 * checked in the StubServer store with findRow after a fixed wait. The second test opens the menu
 * for a second-level comment and expects it to have no reply entry.
 */
package com.obdafen.xiyuelife.messages;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_message_center.activity.MomentMessageListActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Comments, likes and deletions on the user's moments posts; a reply is stored and a comment
 * deleted on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MomentsTest {

    @Test
    public void threeTabsAReplyAndADeletedComment() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/MessageCenter/messageCenter");
        Session.waitFor(host, "关于5月22日小区停水的通知");
        host.tap("item_moment");
        assertTrue(host.current() instanceof MomentMessageListActivity);
        Session.waitFor(host, "几点开始呀？");
        host.find("我也想去摆摊");

        // reply to a top-level comment
        host.tap("几点开始呀？");
        // Tapping a comment's text opens its menu; the reply entry then brings up the input field.
        host.tap("回复");
        host.type("et_comment", "下午两点，在中心广场");
        // The counter counts characters: the typed reply has 10, out of a limit of 300.
        assertEquals("10/300", Session.text(host.find("remark_text_count")));
        host.tap("tv_send");
        host.waitMs(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The reply is looked up by its exact text, so a missing row means the request never
        // reached the store.
        JSONObject reply = Session.store().findRow("adjacentComments", "content", "下午两点，在中心广场");
        assertNotNull(reply);
        assertEquals(301, reply.getIntValue("adjacentId"));
        assertEquals(1, reply.getIntValue("floorId"));
        assertEquals("13800138001", reply.getString("userCode"));

        // delete another one
        host.tap("我也想去摆摊");
        host.tap("删除");
        host.waitMs(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Row id 2 is gone from the store, so the delete was sent for the tapped comment.
        assertNull(Session.store().findRow("adjacentComments", "id", "2"));
        Session.waitFor(host, "几点开始呀？");

        // Tabs are found by their labels; the 删除 tapped below is the deletions tab, not the menu
        // entry used earlier.
        host.tap("点赞");
        Session.waitFor(host, "赵敏");
        host.find("李娜");
        host.tap("删除");
        Session.waitFor(host, "涉及商业广告");
        host.find("您发布的\"出售二手自行车，有意者私聊\"已被删除，原因：涉及商业广告");
    }

    @Test
    public void aReplyToAReplyIsNotOffered() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/MessageCenter/messageCenter");
        Session.waitFor(host, "关于5月22日小区停水的通知");
        host.tap("item_moment");
        // waitFor returns the view, and its text is passed to tap, because tap takes a text or id
        // key.
        host.tap(Session.text(Session.waitFor(host, "好的，到时见")));
        host.find("删除");
        // find throws IllegalArgumentException when nothing matches. The AssertionError is not
        // caught by that handler, so it fails the test if a reply entry is shown.
        try {
            host.find("回复");
            throw new AssertionError("a reply offered to a second-level comment");
        } catch (IllegalArgumentException expected) {
            // not on the menu
        }
    }
}
