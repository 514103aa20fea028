/*
 * Drives push handling end to end. PushService.notify and PushService.message hand a title, a text
 * and JSON extras to the app. Each test then waits, reads the screen through the shared AppHost
 * and checks what the app did. Every test starts from a user signed in at home via Session.atHome,
 * with ARouter's debug mode on so that Session.assertOpened can also accept a route ARouter
 * reported as missing. The alarm tests register the tone's media info with ShadowMediaPlayer
 * before the push, so that AudioPlayer can play it. Afterwards they look in the server's store for
 * the entry recorded under notificationDisturb.
 */
package com.obdafen.xiyuelife.home;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.uiutils.helper.AudioPlayer;
import com.obdafen.module_main.activity.CommonNotificationDialogActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.xiyuelife.R;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.jpush.android.service.PushService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes through the JPush client stand-in reach the app's receivers, which turn them into
 * events; home shows their dialogs; an alarm rings until its notification is opened or dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppHost host;
    /**
     * Pushes are delivered with the application context, not with a screen's, as they would arrive
     * from outside any activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // host stays null when Session.atHome failed in setUp, and there is nothing to close then.
        if (host != null) {
            host.close();
        }
    }

    @Before
    public void setUp() {
        host = Session.atHome("13800138001", "Test1234");
        // In debug mode ARouter shows a toast naming the path when no screen has that route, which
        // is what Session.assertOpened reads in that case.
        ARouter.openDebug();
    }

    @Test
    public void aCommunityActivityPushShowsItsDialogOverHome() {
        // XY001 is the project the signed-in user 13800138001 is in, as SessionStartTest checks,
        // so this push concerns the current project.
        PushService.notify(app, "社区活动", "端午包粽子活动开始报名啦",
                "{\"key\":\"communityActivity\",\"projectCode\":\"XY001\",\"msg\":\"端午包粽子活动开始报名啦\"}");
        // waitMs settles the host after each 50 ms step, so the receiver runs and the dialog
        // activity is started and put on top within these 300 ms.
        host.waitMs(300);

        assertTrue(host.show(), host.current() instanceof CommonNotificationDialogActivity);
        assertEquals("通知", text("tv_title"));
        assertEquals("端午包粽子活动开始报名啦", text("tv_content"));
        host.tap("确定");
        // Confirming asks for the community activity list route; assertOpened goes back from it,
        // which leaves home on top again.
        Session.assertOpened(host, "/activity/list");
        assertTrue(host.show(), host.current() instanceof MainHomeActivity);
    }

    @Test
    public void aQuestionnairePushOpensTheQuestionnaire() {
        // A questionnaire push carries its id, name, type and external link besides the message.
        // The dialog shows the message as title and the questionnaire name as content.
        PushService.notify(app, "问卷调查", "邀请您参与满意度调查", "{\"key\":\"questionnaireInvestigation\","
                + "\"projectCode\":\"XY001\",\"msg\":\"邀请您参与满意度调查\",\"questionnaireId\":\"7\","
                + "\"questionnaireName\":\"2024年物业服务满意度调查\",\"qnType\":\"1\","
                + "\"externalLink\":\"https://survey.example:8443/q/7\"}");
        host.waitMs(300);

        assertEquals("邀请您参与满意度调查", text("tv_title"));
        assertEquals("2024年物业服务满意度调查", text("tv_content"));
        // Filling in opens the web view at the push's external link, with the questionnaire id
        // passed along as satisfactionId.
        host.tap("填写");
        assertTrue(host.current() instanceof BaseWebViewActivity);
        assertEquals("https://survey.example:8443/q/7", host.current().getIntent().getStringExtra("key.url"));
        assertEquals("7", host.current().getIntent().getStringExtra("satisfactionId"));
    }

    @Test
    public void aPushForAnotherProjectIsIgnored() {
        // Same key as the first test, but for project XY002 rather than the signed-in one, so no
        // dialog may open and home stays current.
        PushService.notify(app, "社区活动", "名苑活动",
                "{\"key\":\"communityActivity\",\"projectCode\":\"XY002\",\"msg\":\"名苑活动\"}");
        host.waitMs(300);
        assertTrue(host.current() instanceof MainHomeActivity);
    }

    @Test
    public void aLogoutMessageEndsTheSession() {
        // A custom message with an empty title rather than a notification; its LOGOUT key makes
        // the app drop the stored token and show the offline dialog.
        PushService.message(app, "", "{\"key\":\"LOGOUT\",\"msg\":\"您的账号已在其他设备登录\"}");
        host.waitMs(300);

        // The default is "", so this holds whether userToken was removed or set to an empty
        // string.
        assertEquals("", Session.prefs().getString("userToken", ""));
        assertEquals("下线通知", text("tv_title"));
        assertEquals("您的账号已在其他设备登录", text("tv_content"));
        host.tap("确定");
        // Confirming the offline dialog asks for the login route.
        Session.assertOpened(host, "/login/login");
    }

    @Test
    public void anAlarmRingsUntilItsNotificationIsOpened() {
        // The android.resource uri of the alarm tone, matched by the media info registered on the
        // next line.
        Uri tone = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.common_defence);
        // ShadowMediaPlayer needs media info for a data source before it can prepare it: here a
        // duration of 2000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // notify returns the notification's id, used below to open this same notification.
        int id = PushService.notify(app, "报警", "1号防区报警",
                "{\"key\":\"WarningRecord\",\"projectCode\":\"XY001\",\"msg\":\"1号防区报警\"}");
        host.waitMs(300);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // Exactly one notification is active: the alarm's own.
        assertEquals(1, ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getActiveNotifications().length);

        // Opening the notification stops the ringing, and the server then holds an entry under
        // notificationDisturb for the key 10001.
        PushService.open(app, id);
        host.waitMs(800);
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertNotNull(StubServer.store().object("notificationDisturb").getJSONObject("10001"));
    }

    @Test
    public void dismissingTheAlarmNotificationSilencesIt() {
        Uri tone = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.common_defence);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // XY002 is not the signed-in project, yet the alarm still rings, unlike the community
        // activity push that is ignored for XY002.
        int id = PushService.notify(app, "报警", "1号防区报警",
                "{\"key\":\"WarningRecord\",\"projectCode\":\"XY002\",\"msg\":\"1号防区报警\"}");
        host.waitMs(300);
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // Dismissing the notification silences it as opening does, records the same entry at the
        // server, and leaves no notification behind.
        PushService.dismiss(app, id);
        host.waitMs(800);
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertNotNull(StubServer.store().object("notificationDisturb").getJSONObject("10001"));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /**
     * Text of the view with this id name in the top window, found by AppHost.find, which first
     * waits while a loading indicator shows.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
