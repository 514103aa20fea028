package com.obdafen.xiyuelife.home;

import android.widget.TextView;

import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.qcloudsdk.Account;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J8: a signed-in user's launch goes through /qcloud/loginInit, which loads the project and
 * signs the intercom in, to home.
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

    @Before
    public void setUp() {
        Session.freshServer();
    }

    @Test
    public void launchLoadsTheProjectAndOpensHome() {
        Session.loggedIn("13800138001", "Test1234");
        host = new AppHost().launch();
        host.waitMs(2500);

        assertTrue(host.show(), host.current() instanceof MainHomeActivity);
        assertEquals("XY001", Session.prefs().getString("proCode", ""));
        assertEquals("熙悦花园", Session.prefs().getString("proName", ""));
        assertEquals("1001", Session.prefs().getString("nodeID", ""));
        assertEquals(1, Session.prefs().getInt("talkbackType", -1));
        assertEquals("XY001-owner-13800138001", Account.getUid());
        assertEquals("熙悦花园", ((TextView) host.find("tv_proName")).getText().toString());
    }
}
