/*
 * Opens the me tab in setUp and checks the profile, the menu and logout. Entries backed by
 * activities in this module are checked by class and left with back, and routed entries are
 * checked against their ARouter path. Logout must clear the saved session. With the server up, the
 * old token must also be refused there. With the server stopped, the session must still end on the
 * device.
 */
package com.obdafen.xiyuelife.home;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_main.activity.AboutActivity;
import com.obdafen.module_main.activity.FeedBackActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.module_main.activity.MyInfoActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The "me" tab shows the user and the project's "me" menu; its entries open their screens;
 * logging out ends the session at the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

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
        host.tap("ll_person");
    }

    @Test
    public void meTabShowsTheProfileAndTheMenu() {
        assertEquals("阿伟", ((TextView) host.find("tv_userName")).getText().toString());
        // find throws if a label is missing, so the loop proves each entry is on screen.
        for (String entry : new String[]{"账号与安全", "意见反馈", "我的设备", "问卷调查", "物业评价", "关于我们", "退出登录"}) {
            host.find(entry);
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        ARouter.openDebug();
        host.tap("tv_setting");
        assertTrue(host.current() instanceof MyInfoActivity);
        host.back();
        host.tap("意见反馈");
        assertTrue(host.current() instanceof FeedBackActivity);
        host.back();
        host.tap("关于我们");
        assertTrue(host.current() instanceof AboutActivity);
        host.back();
        opens("账号与安全", "/login/accountBindSetting");
        opens("我的设备", "/mydevice/MyMiniDeviceActivity");
        opens("问卷调查", "/question/QuestionListActivity");
        opens("物业评价", "/question/EstateEvaluateActivity");
        opens("我的活动", "/activity/list");
        host.waitMs(1100);
        // a face is stored for this user: the library, not the entry introduction
        opens("人脸录入", "/FaceInfoLogin/faceList");
        assertTrue(host.current() instanceof MainHomeActivity);
    }

    @Test
    public void loggingOutEndsTheSession() {
        // The token is read before logout so it can be replayed afterwards.
        String token = Session.prefs().getString("userToken", "");
        host.tap("退出登录");
        host.tap("确定");
        host.waitMs(1000);

        // The keys must be set to "" rather than removed: userTelephone and projectList are read
        // with a null default, so a missing key would fail.
        assertEquals("", Session.prefs().getString("userToken", ""));
        assertEquals("", Session.prefs().getString("userTelephone", null));
        assertEquals("", Session.prefs().getString("projectList", null));
        assertTrue(host.show(), host.current() instanceof LoginActivity);
        // Replaying the old token must get errorCode 400, which shows the server ended the session
        // too.
        JSONObject answer = Session.call("v1/appBase/updateUserInfo", Map.of("token", token, "nickName", "x"));
        assertEquals(400, answer.getIntValue("errorCode"));
    }

    @Test
    public void loggingOutWithoutTheServerStillEndsTheSessionHere() {
        // With the server stopped, the logout request cannot succeed, yet the token must still be
        // cleared and the login screen shown.
        StubServer.stop();
        host.tap("退出登录");
        host.tap("确定");
        host.waitMs(1000);

        assertEquals("", Session.prefs().getString("userToken", ""));
        assertTrue(host.show(), host.current() instanceof LoginActivity);
    }

    private void opens(String entry, String path) {
        // Unlike HomeTest's opens, the entry is tapped directly on the me tab.
        host.tap(entry);
        host.waitMs(500);
        Session.assertOpened(host, path);
    }
}
