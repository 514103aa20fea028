package com.obdafen.xiyuelife.home;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.module_main.activity.HomeGuideActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.module_main.activity.SelectionProjectActivity;
import com.obdafen.xiyuelife.host.AppHost;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The project selection screen starts a session in the chosen project; the home guide walks
 * through its four steps once, after which home may open the door screen by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSelectionTest {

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
    }

    @Test
    public void choosingAProjectStartsASessionInIt() {
        // no screen of the app opens it: started as its own
        host.current().startActivity(new Intent(host.current(), SelectionProjectActivity.class));
        host.settle();
        assertEquals("选择项目", ((TextView) host.find("top_title")).getText().toString());
        host.find("华南区域");

        host.tap("熙悦名苑");
        host.waitMs(1500);
        assertTrue(host.current() instanceof MainHomeActivity);
        assertEquals("熙悦名苑", ((TextView) host.find("tv_proName")).getText().toString());
        assertEquals("XY002", Session.prefs().getString("proCode", ""));
        // the IM session signs in again, in the new project
        assertEquals("XY002-owner-13800138001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void theGuideGoesThroughFourStepsOnce() {
        // home entered for the first time opens the guide over it
        Session.prefs().edit().remove("isFirstEnterHomeGuide").commit();
        host.close();
        host = new AppHost().launch();
        host.waitMs(2500);
        assertTrue(host.show(), host.current() instanceof HomeGuideActivity);
        host.tap("layout_guide_bg_one");
        host.tap("layout_guide_bg_two");
        host.tap("layout_guide_bg_three");
        host.back();
        assertTrue(host.current() instanceof HomeGuideActivity);
        host.tap("我知道了");

        assertTrue(host.current() instanceof MainHomeActivity);
        assertTrue(Session.prefs().getBoolean("isFirstEnterHomeGuide", false));
    }

    @Test
    public void afterTheGuideHomeOpensTheDoorScreenWhenAskedTo() {
        Session.prefs().edit().putBoolean("isFirstEnterHomeGuide", true).putBoolean("isAutoOpenEntry", true).commit();
        host.close();
        ARouter.openDebug();
        host = new AppHost().launch();
        host.waitMs(2500);
        Session.assertOpened(host, "/bleOpenDoor/bleOpenDoorActivity");
    }
}
