/*
 * Drives the account security screen end to end under Robolectric against a stub server. After
 * logging in, it binds the chat account, unbinds it and deletes the account, then checks that the
 * phone number can no longer log in. Each step taps through the host, then polls with
 * AtLogin.until until the screen or the stub store shows the expected state.
 */
package com.obdafen.module_login;

import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account security: bind and unbind WeChat, then delete the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void bindUnbindThenDeleteAccount() throws Exception {
        AppHost host = AtLogin.start();
        AtLogin.logIn(host, "13800138004", "Visit1234");
        // WeChat is on this device
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers the package with the shadow package manager, so the screen sees the app as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // the "me" tab's account security entry (it comes with the home screen)
        ARouter.getInstance().build("/login/accountBindSetting").navigation();
        // Lets the navigation finish before the first tap.
        host.settle();

        host.tap("account_wechat_linear");
        host.tap("yes");
        // Waits for the bound nickname to show, then checks that the stub store holds a binding.
        AtLogin.until(host, () -> AtLogin.shows(host, "weixin user"));
        assertFalse(bindings().isEmpty());

        host.waitMs(1600); // taps within 1.5 s of the last one are dropped
        host.tap("account_wechat_linear");
        host.tap("yes");
        // The second tap pair unbinds; this waits until the stored bindings are empty.
        AtLogin.until(host, () -> bindings().isEmpty());

        host.tap("btn_cancel_account");
        host.tap("yes");
        // Deleting the account lands on the login screen.
        AtLogin.until(host, () -> host.current() instanceof LoginActivity);
        // The stub store no longer holds an account for the number.
        assertNull(StubServer.store().accountByPhone("13800138004"));
        host.type("login_password_userphone", "13800138004");
        host.type("login_password_userpwd", "Visit1234");
        host.tap("checkbox_mm_protocol");
        host.tap("login_pwd_btn");
        // The login attempt ends with the toast saying the number is not registered.
        AtLogin.until(host, () -> "该手机号未注册".equals(AtLogin.toast()));
    }

    /**
     * Reads the stored account's bindings; it needs the account to exist, so the test calls it
     * only before deletion.
     */
    private static com.alibaba.fastjson.JSONObject bindings() {
        return StubServer.store().accountByPhone("13800138004").getJSONObject("bindings");
    }
}
