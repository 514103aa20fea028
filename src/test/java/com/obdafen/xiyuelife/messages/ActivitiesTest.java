/*
 * Tests the community activity screens against the stub server through Session, which logs in,
 * opens routes, waits for text and reads the store. One test signs up and follows the result
 * through the stored row, the detail button and the user's own activity list. Others check that a
 * ten-digit phone is refused with no request sent, that the sign-up button is disabled outside its
 * period, and that a token logged out on the server sends the app away from the list with its
 * token cleared.
 */
package com.obdafen.xiyuelife.messages;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_active.activity.ActiveActivity;
import com.obdafen.module_active.activity.ActiveDetailActivity;
import com.obdafen.module_active.activity.ActiveEditInfoActivity;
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
 * Community activities, all and the user's own; a detail, and signing up with name, phone and
 * number of people, which the server stores and the button then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ActivitiesTest {

    @Test
    public void signingUpIsStoredAndShown() throws Exception {
        // Session.login returns the host for the logged-in user, and open routes it to the
        // activity list.
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/activity/list");
        assertTrue(host.current() instanceof ActiveActivity);
        // The list loads asynchronously, so the test waits for a known title before reading
        // counts.
        Session.waitFor(host, "端午包粽子亲子活动");
        assertEquals("全部活动", Session.text(host.find("top_title")));
        // The full list holds three activities.
        assertEquals(3, ((RecyclerView) host.find("rv_active")).getAdapter().getItemCount());

        host.tap("端午包粽子亲子活动");
        assertTrue(host.current() instanceof ActiveDetailActivity);
        // The second lets the detail load from the server before its views are read.
        host.waitMs(1000);
        assertEquals("端午包粽子亲子活动", Session.text(host.find("top_title")));
        assertEquals("发布时间：2024-05-01", Session.text(host.find("tv_publish")));
        View button = host.find("bottom_btn");
        assertEquals("报名", Session.text(button));
        assertTrue(button.isEnabled());

        host.tap("bottom_btn");
        assertTrue(host.current() instanceof ActiveEditInfoActivity);
        // The form is prefilled with the logged-in user's name and phone.
        assertEquals("张伟", field(host, "name_view").getText().toString());
        assertEquals("13800138001", field(host, "phone_view").getText().toString());
        Session.type(host, field(host, "num_view"), "3");
        host.tap("btn_submit");
        host.waitMs(1000);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up by activityId "1", the activity just signed up for.
        JSONObject signUp = Session.store().findRow("activitySignUps", "activityId", "1");
        assertEquals("张伟", signUp.getString("applyName"));
        assertEquals("13800138001", signUp.getString("applyPhone"));
        // The typed "3" is stored as a number.
        assertEquals(3, signUp.getIntValue("applyNumber"));

        // Submitting closes the form and returns to the detail, which now shows the signed-up
        // state and disables the button.
        assertTrue(host.current() instanceof ActiveDetailActivity);
        assertEquals("已报名", Session.text(host.find("bottom_btn")));
        assertFalse(host.find("bottom_btn").isEnabled());
        host.back();
        // Two backs leave the detail and then the list, before the list is reopened in its
        // own-activities mode.
        host.back();

        // myActive switches the list to the user's own activities, and title sets its heading.
        ARouter.getInstance().build("/activity/list").withBoolean("myActive", true).withString("title", "我的活动")
                .navigation();
        host.settle();
        Session.waitFor(host, "端午包粽子亲子活动");
        assertEquals("我的活动", Session.text(host.find("top_title")));
        host.find("春季植树活动");
        // The own list holds two entries: the one just joined and the tree-planting one.
        assertEquals(2, ((RecyclerView) host.find("rv_active")).getAdapter().getItemCount());
    }

    @Test
    public void aPhoneNeedsElevenDigitsBeforeAnythingIsSent() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/activity/list");
        // waitFor returns the view carrying the text, and the test then taps by that same text.
        host.tap(Session.text(Session.waitFor(host, "端午包粽子亲子活动")));
        host.waitMs(1000);
        host.tap("bottom_btn");
        // Ten digits, one short of a phone number.
        Session.type(host, field(host, "phone_view"), "1380013800");
        Session.type(host, field(host, "num_view"), "2");
        host.tap("btn_submit");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ActiveEditInfoActivity);
        // A single row in the table shows that the refused form added none.
        assertEquals(1, Session.store().table("activitySignUps").size());
    }

    @Test
    public void signUpOpensOnlyWithinItsPeriod() throws Exception {
        // A second account, whose list includes activities outside their sign-up period.
        AppHost host = Session.open(Session.login("13800138002", "12345678"), "/activity/list");
        host.tap(Session.text(Session.waitFor(host, "社区篮球友谊赛")));
        host.waitMs(1000);
        // Not yet started: the button shows the state and is disabled.
        assertEquals("活动未开始", Session.text(host.find("bottom_btn")));
        assertFalse(host.find("bottom_btn").isEnabled());
        host.back();
        host.tap("春季植树活动");
        host.waitMs(1000);
        // Past its period: the button shows the expired state and is disabled.
        assertEquals("活动已过期", Session.text(host.find("bottom_btn")));
        assertFalse(host.find("bottom_btn").isEnabled());
    }

    @Test
    public void aSessionEndedElsewhereGoesBackToLogin() throws Exception {
        AppHost host = Session.login("13800138001", "Test1234");
        // Logging the token out on the server while the app still holds it makes the next request
        // be rejected.
        Session.store().logout(App.getInstance().getToken());
        Session.open(host, "/activity/list");
        host.waitMs(1000);
        // The app clears its stored token and leaves the activity list after that rejection.
        assertEquals("", App.getInstance().getToken());
        assertFalse(host.current() instanceof ActiveActivity);
    }

    /** The text field of one of the form's rows. */
    private static EditText field(AppHost host, String row) {
        // Each form row is a compound view; the editable text is its commonlib edit_view child.
        return (EditText) host.find(row).findViewById(com.obdafen.commonlib.R.id.edit_view);
    }
}
