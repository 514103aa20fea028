/*
 * Checks the parking payment flows against the stub server's payOrders table. Each test opens the
 * parking home, goes to the card or temporary-parking payment page, taps pay and then inspects the
 * newest stored order. A month card order takes payWay 1 and a deposit order payWay 2, which only
 * leaves an outside intent. Neither order reaches a paid state until the store marks it paid.
 * After that, a posted payment-result event must lead to the success page.
 */
package com.obdafen.module_parking_payment;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.module_parking_payment.ui.activity.CarCardPaymentActivity;
import com.obdafen.module_parking_payment.ui.activity.ParkingPaymentActivity;
import com.obdafen.module_parking_payment.ui.activity.SuccessActivity;
import com.obdafen.module_parking_payment.ui.activity.TemporaryParkingPayActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ParkingEndpoints;
import stubserver.StubServer;

import static com.obdafen.module_parking_payment.AtParking.assertToast;
import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.choose;
import static com.obdafen.module_parking_payment.AtParking.reveal;
import static com.obdafen.module_parking_payment.AtParking.scrollList;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;
import static com.obdafen.module_parking_payment.AtParking.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each kind of payment makes an order that stays unpaid (WeChat Pay and Alipay are
 * billing); temporary parking starts from a plate typed on the plate keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Reads the orders table afresh on each call, so polling its size sees orders as soon as the
     * app posts them.
     */
    private static JSONArray orders() {
        return StubServer.store().table("payOrders");
    }

    /**
     * Takes the newest order. Callers use it only after waiting for the table to reach the
     * expected size, because on an empty table the index is -1 and the lookup throws.
     */
    private static JSONObject lastOrder() {
        return orders().getJSONObject(orders().size() - 1);
    }

    @Test
    public void monthAndDepositCardOrdersStayUnpaid() throws Exception {
        AppHost host = AtParking.open();
        at(host, ParkingPaymentActivity.class);
        shows(host, "粤B·12345");
        tapLater(host, "充值");
        at(host, CarCardPaymentActivity.class);
        // 150.00元 is this card's one-month fee, so choosing three months below must show 3 ×
        // 150.00 = 450.00.
        shows(host, "150.00元");
        host.tap("view_renew_month");
        choose(host, "3个月");
        host.find("450.00元");
        reveal(host, "btn_pay");
        tapLater(host, "btn_pay");
        until(host, () -> orders().size() == 1);
        assertEquals("450.00", lastOrder().getString("amount"));
        assertEquals("3", lastOrder().getString("monthNum"));
        // payWay 1 is what the page sends when the pay-method selector is left alone. The order is
        // still written, and the app then shows its install-WeChat-first toast.
        assertEquals("1", lastOrder().getString("payWay"));
        assertEquals("unpaid", lastOrder().getString("state"));
        assertToast("请先安装微信");
        host.back();

        at(host, ParkingPaymentActivity.class);
        // Swiping the car banner moves to the second car, which holds a deposit card rather than a
        // month card.
        host.swipe("banner");
        shows(host, "粤B·D6789");
        tapLater(host, "充值");
        at(host, CarCardPaymentActivity.class);
        host.find("储值卡充值");
        reveal(host, "btn_pay");
        // Tapping the selector switches the payment method. The order then carries payWay 2 and
        // the app hands off through an outside intent, which is recorded in host.outside.
        host.tap("iv_select");
        reveal(host, "btn_pay");
        tapLater(host, "btn_pay");
        until(host, () -> orders().size() == 2);
        assertEquals("500", lastOrder().getString("amount"));
        assertEquals("2", lastOrder().getString("payWay"));
        Intent alipay = host.outside.get(host.outside.size() - 1);
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://platformapi/startapp"));
        assertEquals("unpaid", lastOrder().getString("state"));
        // Nothing reports a payment back, so the page stays open and the order stays unpaid.
        assertTrue(host.current() instanceof CarCardPaymentActivity);
    }

    @Test
    public void aMonthCardWithNoFeeStandardAsksForTheMonthsInsteadOfOrdering() throws Exception {
        AppHost host = AtParking.open();
        // Removing the fee rule for card type MC01 before the card page loads leaves the month
        // card with no fee standard. Pay then answers with a choose-the-months toast and writes no
        // order.
        StubServer.store().table("cardRules").removeIf(rule -> "MC01".equals(((JSONObject) rule).getString("cardTypeID")));
        shows(host, "粤B·12345");
        tapLater(host, "充值");
        at(host, CarCardPaymentActivity.class);
        host.tap("view_renew_month");
        choose(host, "3个月");
        reveal(host, "btn_pay");
        tapLater(host, "btn_pay");
        assertToast("请选择缴费月数");
        assertEquals(0, orders().size());
        assertTrue(host.current() instanceof CarCardPaymentActivity);
    }

    @Test
    public void temporaryParkingTypedOnThePlateKeyboardIsCheckedAndOrdered() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "临停缴费");
        at(host, TemporaryParkingPayActivity.class);
        shows(host, "完成");
        // Only the letter and digits are typed. The payment page later shows the plate with its
        // province character already in front.
        for (String key : new String[]{"E", "8", "8", "8", "8", "8"}) {
            host.tap(key);
        }
        host.tap("完成");
        scrollList(host, -1);
        tapLater(host, "btn_confirm_s");
        at(host, CarCardPaymentActivity.class);
        host.find("粤E88888");
        shows(host, "15.00元");
        reveal(host, "btn_pay");
        tapLater(host, "btn_pay");
        until(host, () -> orders().size() == 1);
        assertEquals("15.00", lastOrder().getString("amount"));
        // Temporary parking orders are told apart from card orders by an orderID that starts with
        // T.
        assertTrue(lastOrder().getString("orderID").startsWith("T"));
        assertEquals("unpaid", lastOrder().getString("state"));
    }

    @Test
    public void aPlateWithNoParkingGetsTheTip() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "临停缴费");
        at(host, TemporaryParkingPayActivity.class);
        shows(host, "完成");
        // A12345 has no parking record in the stored data, so the check shows the not-found tip
        // and the page does not move on.
        for (String key : new String[]{"A", "1", "2", "3", "4", "5"}) {
            host.tap(key);
        }
        host.tap("完成");
        scrollList(host, -1);
        tapLater(host, "btn_confirm_s");
        shows(host, "未查询到该车辆的停车记录，请核对车牌号码");
        assertTrue(host.current() instanceof TemporaryParkingPayActivity);
    }

    @Test
    public void aSettledOrderEndsOnTheSuccessPage() throws Exception {
        AppHost host = AtParking.open();
        shows(host, "粤B·12345");
        tapLater(host, "充值");
        at(host, CarCardPaymentActivity.class);
        shows(host, "150.00元");
        host.tap("view_renew_month");
        choose(host, "1个月");
        reveal(host, "btn_pay");
        tapLater(host, "btn_pay");
        until(host, () -> orders().size() == 1);
        // WeChat tells the app through WXPayEntryActivity, which posts this event
        EventBus.getDefault().post(new CommonEvent(CommonEvent.WECHAT_PAY_RESULT));
        // The order is still unpaid in the store, so this event must not move the app on; the
        // settle and the 500 ms wait give it the time to try.
        host.settle();
        host.waitMs(500);
        assertTrue(host.current() instanceof CarCardPaymentActivity);

        // Marking the order paid by its outTradeNo and posting the same event again is what leads
        // to the success page. The car's stored end date then moves one month on, matching the one
        // month bought.
        ParkingEndpoints.markPaid(StubServer.store(), lastOrder().getString("outTradeNo"));
        EventBus.getDefault().post(new CommonEvent(CommonEvent.WECHAT_PAY_RESULT));
        at(host, SuccessActivity.class);
        host.find("充值成功");
        assertEquals("2036-01-31", StubServer.store().findRow("parkingCars", "grantID", "G1001").getString("endDate"));
    }
}
