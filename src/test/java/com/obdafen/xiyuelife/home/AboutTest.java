/*
 * Checks the About screen, which setUp reaches from home through the me tab; tearDown closes the
 * host. The version check follows the stub server's "version" object. Left as seeded, the app
 * reports that it is up to date. Raised to a newer version, the app shows the description and
 * sends the download out as a view intent. The privacy link opens the shared web view with its
 * address in the key.url extra.
 */
package com.obdafen.xiyuelife.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.module_main.activity.AboutActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * About shows the app and its version, checks for a newer one and offers its download, and
 * opens the agreements.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private AppHost host;

    @After
    public void tearDown() {
        // The host is null if Session.atHome threw, so the guard keeps tearDown from masking that
        // failure.
        if (host != null) {
            host.close();
        }
    }

    @Before
    public void setUp() {
        host = Session.atHome("13800138001", "Test1234");
        host.tap("ll_person");
        host.tap("关于我们");
        assertTrue(host.current() instanceof AboutActivity);
    }

    @Test
    public void aboutShowsTheVersionAndItIsTheNewest() {
        assertEquals("西悦生活", text("tv_app_name"));
        assertEquals("版本 1.0.0", text("icon_about_version"));
        host.tap("检查新版本");
        host.waitMs(500);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.find("about_not_version").getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() {
        // A code of 2 and the name 1.1.0 make the server's version newer than the 1.0.0 shown on
        // screen, which turns the check into an offer.
        StubServer.store().object("version").put("newstVersionCode", 2);
        StubServer.store().object("version").put("versionNo", "1.1.0");
        StubServer.store().object("version").put("description", "新增访客邀请");
        host.tap("检查新版本");
        host.waitMs(500);

        // "message" is the dialog's text view, which shows the server's description.
        assertEquals("新增访客邀请", text("message"));
        host.tap("确定");
        // Accepting hands the download to another app: the newest outgoing intent must be
        // ACTION_VIEW on the apk address.
        Intent download = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.example:8443/files/app-release.apk", download.getDataString());
        assertEquals("发现新版本 1.1.0", text("about_new_version_update"));
    }

    @Test
    public void theAgreementsOpen() {
        host.tap("《隐私政策》");
        assertTrue(host.current() instanceof BaseWebViewActivity);
        assertEquals("https://agreement.example:9443/privacy.html", host.current().getIntent().getStringExtra("key.url"));
    }

    private String text(String id) {
        // find returns a plain View, so the cast fails if the id names something other than a
        // TextView.
        return ((TextView) host.find(id)).getText().toString();
    }
}
