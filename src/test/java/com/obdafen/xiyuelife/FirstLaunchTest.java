/*
 * Walks through the app's first start from a clean state and checks the preferences each step
 * writes. The steps are the consent dialog, its privacy link opening a web page, accepting it, the
 * splash with its version, the guide pages and the login screen. The second test writes those
 * preferences first and restarts the application, so a launch goes straight past consent and the
 * guide.
 */
package com.obdafen.xiyuelife;

import android.content.Context;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.xiyuelife.activity.GuideActivity;
import com.obdafen.xiyuelife.activity.WelcomeActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Consent, splash, guide, and the later launch that skips both.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void consentThenSplashThenGuideToLogin() {
        AppHost host = new AppHost().launch();
        assertTrue(host.current() instanceof WelcomeActivity);
        assertEquals("用户协议与隐私政策", ((TextView) host.find("dialog_title")).getText().toString());

        // The privacy link opens the shared web view page, with the address in its key.url extra.
        host.tap("《隐私政策》");
        assertTrue(host.current() instanceof BaseWebViewActivity);
        assertEquals("https://agreement.example:9443/privacy.html",
                host.current().getIntent().getStringExtra("key.url"));
        assertEquals("隐私政策", ((TextView) host.find("top_title")).getText().toString());
        host.back();
        assertTrue(host.current() instanceof WelcomeActivity);

        host.tap("dialog_confirm");
        assertEquals("版本 1.0.0", ((TextView) host.find("tv_version")).getText().toString());
        // The default of true makes this check fail unless accepting actually wrote the key.
        assertFalse(prefs().getBoolean("firstProtocol", true));

        host.waitMs(2000);
        assertTrue(host.current() instanceof GuideActivity);
        host.find("智慧社区 便捷生活");
        // Three swipes take the guide from its first page to its fourth and last.
        for (int page = 1; page < 4; page++) {
            host.swipe("viewpager");
        }
        host.find("社区故事 邻里分享");
        host.tap("btn_start");
        assertTrue(prefs().getBoolean("isFirstEnterGuide", false));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void laterLaunchSkipsConsentAndGuide() {
        prefs().edit().putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true).commit();
        // a new process: the application starts again with those preferences
        RuntimeEnvironment.getApplication().onCreate();
        AppHost host = new AppHost().launch();
        // A single window means no consent dialog is open over the splash.
        assertEquals(1, host.windows().size());
        host.find("tv_version");
        // After the 2 s splash, the app must not go to the guide.
        host.waitMs(2000);
        assertFalse(host.current() instanceof GuideActivity);
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
