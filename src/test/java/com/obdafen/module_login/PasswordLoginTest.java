/*
 * Covers password login three ways, each from a fresh AtLogin.start: a seeded account reaching
 * home with its token mapped to its phone, a wrong password that stays on the login screen with
 * the server's error toast, and an empty phone refused locally.
 */
package com.obdafen.module_login;

import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obdafen.module_login.AtLogin.assertAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Log in with phone and password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void seededAccountLogsIn() throws Exception {
        AppHost host = AtLogin.start();
        AtLogin.logIn(host, "13800138001", "Test1234");
        // Home was started with isLogin true; false is what getBooleanExtra returns when the extra
        // is absent.
        assertTrue(host.current().getIntent().getBooleanExtra("isLogin", false));
        assertEquals("13800138001", AtLogin.sessionPhone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        AppHost host = AtLogin.start();
        host.type("login_password_userphone", "13800138001");
        host.type("login_password_userpwd", "Wrong1234");
        host.tap("checkbox_mm_protocol");
        host.tap("login_pwd_btn");
        AtLogin.until(host, () -> "账号或密码错误".equals(AtLogin.toast()));
        assertAt(host, LoginActivity.class);
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        AppHost host = AtLogin.start();
        host.type("login_password_userpwd", "Test1234");
        host.tap("login_pwd_btn");
        // No until before this check: the toast must already exist right after the tap, so it
        // cannot come from a network answer.
        assertEquals("请输入手机号", AtLogin.toast());
    }
}
