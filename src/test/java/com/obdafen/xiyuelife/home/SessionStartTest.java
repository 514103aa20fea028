/*
 * Checks where a session starts. A login on the login screen and a launch with a saved login both
 * end at MainHomeActivity, with the project's code, name, node and talkback type stored. In both
 * cases the intercom account is signed in under a uid of project code, owner and phone. A weak
 * password is reminded after a real login only, and not on a later launch.
 */
package com.obdafen.xiyuelife.home;

import android.widget.TextView;

import com.obdafen.module_login.activity.ModifyPwdActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.qcloudsdk.Account;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A login, and a later launch of a signed-in user, go through /qcloud/loginInit, which loads
 * the project and signs the intercom in, to home.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStartTest {

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void loginLoadsTheProjectAndOpensHome() {
        host = Session.atHome("13800138001", "Test1234");

        assertTrue(host.show(), host.current() instanceof MainHomeActivity);
        // The isLogin extra tells home that it was reached through a login, not through a later
        // launch.
        assertTrue(host.current().getIntent().getBooleanExtra("isLogin", false));
        assertEquals("XY001", Session.prefs().getString("proCode", ""));
        assertEquals("熙悦花园", Session.prefs().getString("proName", ""));
        assertEquals("1001", Session.prefs().getString("nodeID", ""));
        assertEquals(1, Session.prefs().getInt("talkbackType", -1));
        assertEquals("XY001-owner-13800138001", Account.getUid());
        assertEquals("熙悦花园", ((TextView) host.find("tv_proName")).getText().toString());
    }

    @Test
    public void aSavedSessionStartsAtHome() {
        // Restarts the server from its seed and ends earlier tests' runs before loggedIn posts the
        // login straight to that server.
        Session.freshServer();
        Session.loggedIn("13800138002", "12345678");
        host = new AppHost().launch();
        host.waitMs(2500);

        assertTrue(host.show(), host.current() instanceof MainHomeActivity);
        assertEquals("XY001", Session.prefs().getString("proCode", ""));
        assertEquals("XY001-owner-13800138002", Account.getUid());
        // a later launch is no login: no reminder of a weak password
        assertEquals(1, host.windows().size());
    }

    @Test
    public void aWeakPasswordIsRemindedAtLogin() {
        host = Session.atHome("13800138002", "12345678");

        // Same user and password as aSavedSessionStartsAtHome, here entered on the login screen.
        // find throws unless the reminder's title is visible.
        host.find("密码安全提醒");
        host.tap("重置密码");
        assertTrue(host.show(), host.current() instanceof ModifyPwdActivity);
    }
}
