/*
 * Drives the parking module from its home page through the AtParking helpers. The home page must
 * show the first car from the stub server together with its validity line. Each of the four entry
 * tiles is then tapped in turn, and the test waits for the expected activity before going back to
 * the home page for the next tile. The last tile is left open, so no back follows it.
 */
package com.obdafen.module_parking_payment;

import com.obdafen.module_parking_payment.ui.activity.CarManagementActivity;
import com.obdafen.module_parking_payment.ui.activity.InviteVisitorCarActivity;
import com.obdafen.module_parking_payment.ui.activity.ParkingPayRecordActivity;
import com.obdafen.module_parking_payment.ui.activity.ParkingPaymentActivity;
import com.obdafen.module_parking_payment.ui.activity.TemporaryParkingPayActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;

/**
 * The parking home shows the user's cars from the server, and its four areas open.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingHomeTest {

    @Test
    public void showsOwnCarsAndOpensTheFourAreas() throws Exception {
        AppHost host = AtParking.open();
        at(host, ParkingPaymentActivity.class);
        shows(host, "粤B·12345");
        host.find("有效期至：2035-12-31");

        tapLater(host, "车辆管理");
        at(host, CarManagementActivity.class);
        host.back();
        tapLater(host, "临停缴费");
        at(host, TemporaryParkingPayActivity.class);
        host.back();
        tapLater(host, "邀访车辆");
        at(host, InviteVisitorCarActivity.class);
        host.back();
        tapLater(host, "缴费记录");
        at(host, ParkingPayRecordActivity.class);
    }
}
