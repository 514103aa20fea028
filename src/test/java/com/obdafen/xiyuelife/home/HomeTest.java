/*
 * Covers the home tab for a resident and for a visitor. There is no @Before because each test logs
 * in with its own account through launch, and tearDown closes whatever host was made. Routed
 * entries are checked with Session.assertOpened against their ARouter path, while entries backed
 * by activities in this module are checked by class and then left. Switching project must update
 * the screen, the saved preferences and the menu.
 */
package com.obdafen.xiyuelife.home;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.module_main.activity.CustomerServiceActivity;
import com.obdafen.module_main.activity.LookBigImageActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab shows the current project's menu, notices and activities; its entries open
 * their screens; another project can be chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.close();
        }
    }

    /**
     * host stays null until this is called, which is why tearDown checks for null.
     */
    private void launch(String phone, String password) {
        host = Session.atHome(phone, password);
    }

    @Test
    public void homeShowsTheProjectsMenuNoticesAndActivities() {
        launch("13800138001", "Test1234");

        assertEquals("熙悦花园", text("tv_proName"));
        host.find("物业报事");
        host.find("停车缴费");
        host.find("关于5月22日小区停水的通知");
        host.find("因市政供水管网维修，5月22日8:00至18:00小区停水，请各位业主提前做好储水准备。");
        host.find("端午包粽子亲子活动");
        host.find("进行中");
        // The red point must be visible for this account's seeded data.
        assertEquals(View.VISIBLE, host.find("iv_red_point").getVisibility());
    }

    @Test
    public void eachFunctionEntryOpensItsScreen() {
        launch("13800138001", "Test1234");
        ARouter.openDebug();

        // Each routed entry is tapped, given time to open, and checked against its path.
        opens("物业报事", "/Property/property_report");
        opens("物业缴费", "/estate_pay/EstatePayActivity");
        opens("停车缴费", "/Parking/parking_car");
        opens("云对讲", "/qcloud/VideoCall");
        // Customer service is a real activity here; v_closed returns to home before the next entry
        // is tapped.
        Session.tapEntry(host, "我的客服");
        assertTrue(host.current() instanceof CustomerServiceActivity);
        host.tap("v_closed");
        opens("访客邀请", "/Trip/invite_visitor");
        opens("天使之眼", "/yuntong/IscLiveActivity");
        Session.tapEntry(host, "AI社区");
        assertTrue(host.current() instanceof LookBigImageActivity);
        assertEquals("AI社区", text("top_title_new"));
        // The AI community screen keeps its title bar, so its back button returns to home.
        host.tap("top_back_new");
        opens("防丢预警", "/prevent_loss/evteTecActivity");
        // After the last routed entry, home must still be the current activity.
        assertTrue(host.current() instanceof MainHomeActivity);
    }

    @Test
    public void choosingAnotherProjectReloadsHome() {
        launch("13800138001", "Test1234");

        host.tap("ll_selected_pro");
        host.tap("熙悦名苑");
        host.waitMs(1500);

        assertTrue(host.current() instanceof MainHomeActivity);
        assertEquals("熙悦名苑", text("tv_proName"));
        // The choice is saved in prefs. The defaults "" and 0 make a missing key fail rather than
        // pass.
        assertEquals("XY002", Session.prefs().getString("proCode", ""));
        assertEquals(2, Session.prefs().getInt("talkbackType", 0));
        host.find("熙悦名苑消防演练通知");
        host.find("熙悦名苑中秋晚会");
        // find throws IllegalArgumentException when no view matches, so the catch turns a missing
        // estate-payment entry into payment = false, which the assertion requires for XY002.
        boolean payment = true;
        try {
            host.find("物业缴费");
        } catch (IllegalArgumentException e) {
            payment = false;
        }
        assertTrue("XY002 has no estate payment", !payment);
    }

    @Test
    public void aVisitorMayNotUseTheEntries() {
        // A visitor account shows a greeting in place of a project name.
        launch("13800138004", "Visit1234");

        assertEquals("游客，您好", text("tv_proName"));
        host.tap("我的客服");
        // The entry is refused with a toast, and home stays current.
        assertEquals("您还没有权限哟!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MainHomeActivity);
    }

    private void opens(String entry, String path) {
        Session.tapEntry(host, entry);
        host.waitMs(500);
        Session.assertOpened(host, path);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
