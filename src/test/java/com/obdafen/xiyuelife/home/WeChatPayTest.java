/*
 * Plays the WeChat app's side of a payment. weChatAnswers packs a PayResp with the given errCode
 * into the message extras and starts the app's WXPayEntryActivity directly, as WeChat would. A
 * PayScreen subscribed to EventBus for the length of each test records the action type of every
 * CommonEvent. That lets the tests see whether a paid result was posted as the pay event, and
 * whether a failed one was only shown as a toast.
 */
package com.obdafen.xiyuelife.home;

import android.content.Intent;
import android.os.Bundle;

import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.xiyuelife.host.AppHost;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat answers a payment at <package>.wxapi.WXPayEntryActivity; a paid result becomes the
 * app's pay event (CommonEvent 8), any other a "payment failed" message.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    /** A screen waiting for the payment's outcome. */
    public static class PayScreen {
        /**
         * Action types in order of arrival, so a test can check that the pay event came exactly
         * once and that nothing else came.
         */
        final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CommonEvent event) {
            events.add(event.getActionType());
        }
    }

    private AppHost host;
    private final PayScreen payScreen = new PayScreen();

    @Before
    public void setUp() {
        host = Session.atHome("13800138001", "Test1234");
        // Registered after atHome, so only events caused by the payment answer are recorded;
        // tearDown unregisters it so it hears nothing of later tests on the process-wide default
        // bus.
        EventBus.getDefault().register(payScreen);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(payScreen);
        host.close();
    }

    @Test
    public void aPaidResultBecomesThePayEvent() {
        weChatAnswers(0);
        // errCode 0 is WeChat's success code: exactly one pay event, and the entry screen has
        // finished, so it is not on top.
        assertEquals(List.of(CommonEvent.WECHAT_PAY_RESULT), payScreen.events);
        assertTrue(host.current().getClass().getName(), !host.current().getClass().getName().contains("WXPayEntry"));
    }

    @Test
    public void aCancelledPaymentIsReportedAsFailed() {
        // -2 is WeChat's code for a payment the user cancelled: no pay event, only the failure
        // toast.
        weChatAnswers(-2);
        assertTrue(payScreen.events.isEmpty());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** What the WeChat app sends back after a payment: its answer to the app's wxapi entry. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        Bundle extras = new Bundle();
        // toBundle writes errCode, prepayId and the other response fields into the extras, from
        // which the entry activity reads the response back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        // The activity is named by class in the app's package. The checksum extra is computed from
        // the same content, version and package values the intent carries.
        Intent intent = new Intent()
                .setClassName(RuntimeEnvironment.getApplication(), "com.obdafen.xiyuelife.wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        // Started from the application with NEW_TASK, as from another app; the host's settle takes
        // it from Robolectric's queue of started activities while waiting.
        RuntimeEnvironment.getApplication().startActivity(intent);
        // 300 ms lets the entry activity handle the response, post the event or the toast, and
        // finish.
        host.waitMs(300);
    }
}
