/*
 * Opens the big-image screen in its two modes and checks how the user leaves each one. Banner mode
 * is opened straight through ARouter with banner_or_ai set to "banner". It hides the title bar and
 * closes on a tap on the picture. AI community mode is reached from the home entry. It keeps its
 * title bar, stays open on a tap and is left only through the back button.
 */
package com.obdafen.xiyuelife.home;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obdafen.module_main.activity.LookBigImageActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The big image page shows the banner picture (closed by a tap) or the AI community one
 * (with a title bar to go back).
 */
@RunWith(RobolectricTestRunner.class)
public class BigImageTest {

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
    public void theBannerPictureClosesOnATap() {
        // Opened without any tap, so the route and the banner_or_ai extra are the only input; the
        // wait lets the picture load before hasImage is checked.
        ARouter.getInstance().build("/main/LookBigImageActivity").withString("banner_or_ai", "banner").navigation();
        host.waitMs(1000);
        assertTrue(host.current() instanceof LookBigImageActivity);
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) host.find("imageView");
        assertTrue(image.hasImage());
        // title_lay is looked up on the activity by the module's R id, and in banner mode it must
        // be GONE.
        assertEquals(View.GONE, host.current().findViewById(com.obdafen.module_main.R.id.title_lay).getVisibility());

        host.tap("imageView");
        assertTrue(host.current() instanceof MainHomeActivity);
    }

    @Test
    public void theAiCommunityPictureHasATitleToGoBack() {
        Session.tapEntry(host, "AI社区");
        host.waitMs(1000);
        assertTrue(((SubsamplingScaleImageView) host.find("imageView")).hasImage());
        // In this mode a tap on the picture must not close the screen.
        host.tap("imageView");
        assertTrue(host.current() instanceof LookBigImageActivity);
        host.tap("top_back_new");
        assertTrue(host.current() instanceof MainHomeActivity);
    }
}
