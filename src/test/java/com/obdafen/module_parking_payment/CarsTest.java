/*
 * Checks the car list against StubServer's parkingCars. The first page holds 10 rows, two upward
 * drags load more to 12, and two downward drags bring it back to 10. A swipe delete removes the
 * G1003 row from the store and the list, and tapping a plate opens its detail.
 */
package com.obdafen.module_parking_payment;

import com.obdafen.module_parking_payment.ui.activity.CarDetailActivity;
import com.obdafen.module_parking_payment.ui.activity.CarManagementActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.drag;
import static com.obdafen.module_parking_payment.AtParking.rows;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;
import static com.obdafen.module_parking_payment.AtParking.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * My cars page by 10, refresh, delete a car without a card, and open a car's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @Test
    public void listPagesRefreshesDeletesAndOpensDetail() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "车辆管理");
        at(host, CarManagementActivity.class);
        shows(host, "粤B·12345");
        assertEquals(10, rows(host));

        drag(host, "refresh_layout", true);
        drag(host, "refresh_layout", true);
        until(host, () -> rows(host) == 12);
        drag(host, "refresh_layout", false);
        drag(host, "refresh_layout", false);
        until(host, () -> rows(host) == 10);

        host.swipe("粤A·99999");
        host.tap("删除");
        host.tap("确定");
        until(host, () -> StubServer.store().findRow("parkingCars", "grantID", "G1003") == null);
        // The row count is awaited separately from the store, since the list drops to 9 only when
        // the app's own view updates after the delete.
        until(host, () -> rows(host) == 9);

        tapLater(host, "粤B·12345");
        at(host, CarDetailActivity.class);
        // The detail shows the plate without the dot, plus card and gate text; find throws when a
        // text is missing, which fails the test.
        host.find("粤B12345");
        host.find("标准月卡");
        host.find("东门入口,东门出口");
    }
}
