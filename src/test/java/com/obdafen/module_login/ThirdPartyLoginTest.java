/*
 * Tests third-party login buttons that lead to WechatRegBindPhoneActivity, where bindPhone submits
 * a phone with an SMS code read from StubServer. A seeded phone is bound and logged in, and its
 * openId is stored under binding key 1. A new phone instead goes on to BindWechatSetPwdActivity
 * with openId and type 3 as extras. After backing out, a second tap goes straight home.
 */
package com.obdafen.module_login;

import com.obdafen.module_login.activity.BindWechatSetPwdActivity;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_login.activity.WechatRegBindPhoneActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.obdafen.module_login.AtLogin.assertAt;
import static org.junit.Assert.assertEquals;

/**
 * WeChat / QQ / Weibo login through Umeng's stand-in; an account no phone is bound to binds one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * Must be called on WechatRegBindPhoneActivity; it submits and leaves waiting to the caller,
     * because the next screen depends on whether the phone already has an account.
     */
    private static void bindPhone(AppHost host, String phone) {
        assertAt(host, WechatRegBindPhoneActivity.class);
        host.type("bind_wechat_user_phone", phone);
        host.tap("bind_wechat_send_yzm");
        host.type("bind_wechat_yzm", AtLogin.sms(host, phone));
        host.tap("bind_wechat_submit");
    }

    @Test
    public void wechatBindsAPhoneWithPasswordAndIsLoggedIn() throws Exception {
        AppHost host = AtLogin.start();
        host.tap("login_wechat");
        AtLogin.until(host, () -> host.current() instanceof WechatRegBindPhoneActivity);
        bindPhone(host, "13800138004");
        AtLogin.until(host, () -> AtLogin.atHome(host));
        assertEquals("13800138004", AtLogin.sessionPhone());
        assertEquals("weixin-openid", StubServer.store().accountByPhone("13800138004")
                .getJSONObject("bindings").getJSONObject("1").getString("openId"));
    }

    @Test
    public void newNumberGoesOnToSetAPasswordAndIsBoundFromThen() throws Exception {
        AppHost host = AtLogin.start();
        host.tap("login_weibo");
        AtLogin.until(host, () -> host.current() instanceof WechatRegBindPhoneActivity);
        bindPhone(host, "13900000002");
        AtLogin.until(host, () -> host.current() instanceof BindWechatSetPwdActivity);
        assertEquals("sina-uid", host.current().getIntent().getStringExtra("openId"));
        assertEquals(3, host.current().getIntent().getIntExtra("type", 0));

        // The second login_weibo tap reaching home shows the binding was kept even though the
        // password step was left.
        host.back();
        assertAt(host, LoginActivity.class);
        host.tap("login_weibo");
        AtLogin.until(host, () -> AtLogin.atHome(host));
        assertEquals("13900000002", AtLogin.sessionPhone());
    }
}
