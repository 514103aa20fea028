/*
 * Walks from the car list to ApplyCarCardActivity for a car whose card was refused and checks that
 * the rules page loads its HTML into a WebView. It then picks card type and pay item, uploads two
 * licence photos and submits. Success is read from StubServer's store: a cardApplications row with
 * grant G1004, card type MC01 and both image URLs under /files/. The car row for that grant must
 * also be at status "0".
 */
package com.obdafen.module_parking_payment;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_parking_payment.ui.activity.ApplyCarCardActivity;
import com.obdafen.module_parking_payment.ui.activity.CarManagementActivity;
import com.obdafen.module_parking_payment.ui.activity.RechargeStandardH5Activity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.choose;
import static com.obdafen.module_parking_payment.AtParking.scrollList;
import static com.obdafen.module_parking_payment.AtParking.pickPicture;
import static com.obdafen.module_parking_payment.AtParking.reveal;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;
import static com.obdafen.module_parking_payment.AtParking.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The charging rules page; applying for a card for a car whose card was refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void applicationIsStoredAndRulesPageLoads() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "车辆管理");
        at(host, CarManagementActivity.class);
        shows(host, "粤B·12345");
        // Scrolling to row 3 makes its 重新申请 button a laid-out view that tap can find.
        scrollList(host, 3);
        tapLater(host, "重新申请");
        at(host, ApplyCarCardActivity.class);
        host.find("粤B55555");
        shows(host, "熙悦花园地下停车场");

        tapLater(host, "收费标准");
        RechargeStandardH5Activity rules = at(host, RechargeStandardH5Activity.class);
        host.find("收费标准");
        // The page's WebView is taken as the first child of content_layout. Robolectric's shadow
        // records the loadDataWithBaseURL call, so the test inspects the HTML passed in, not a
        // rendered page.
        WebView web = (WebView) ((FrameLayout) rules.findViewById(com.obdafen.module_parking_payment.R.id.content_layout)).getChildAt(0);
        until(host, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("熙悦花园停车收费标准"));
        host.back();
        at(host, ApplyCarCardActivity.class);

        host.tap("view_car_card_type");
        choose(host, "月卡");
        host.tap("view_car_pay_items");
        choose(host, "标准月卡");
        // Each pass uploads one licence side: after pass 0 one camera button should still show,
        // after pass 1 none. uploaded is an effectively final copy of side so the lambda can use
        // it.
        for (int side = 0; side < 2; side++) {
            reveal(host, "btn_submit");
            tapLater(host, "iv_camera");
            choose(host, "从相册选择");
            pickPicture(host);
            int uploaded = side + 1;
            until(host, () -> countVisible(host) == 2 - uploaded);
        }
        reveal(host, "btn_submit");
        tapLater(host, "btn_submit");
        until(host, () -> !StubServer.store().table("cardApplications").isEmpty());
        JSONObject application = StubServer.store().table("cardApplications").getJSONObject(0);
        assertEquals("G1004", application.getString("grantID"));
        assertEquals("MC01", application.getString("cardTypeId"));
        assertTrue(application.getString("drivingLicenseImgUrln").contains("/files/"));
        assertTrue(application.getString("drivingLicenseImgUrlp").contains("/files/"));
        assertEquals("0", StubServer.store().findRow("parkingCars", "grantID", "G1004").getString("status"));

    }

    /** Licence slots still waiting for their picture (their camera button shows). */
    private static int countVisible(AppHost host) {
        // Counts only the rows currently attached as child views, not the adapter's full count.
        // Each attached row must contain an iv_camera, or findViewById returns null here.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) host.find("recycler_view");
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(com.obdafen.module_parking_payment.R.id.iv_camera).getVisibility() == android.view.View.VISIBLE) {
                count++;
            }
        }
        return count;
    }
}
