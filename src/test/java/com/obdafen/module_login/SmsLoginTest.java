/*
 * Exercises SMS-code login through codeLogin for three kinds of phone in StubServer's seed. An
 * existing account goes straight home. An unknown number must set a password, then can log out and
 * back in by password. A third number brings up the cancelled-account dialog while the login
 * screen stays.
 */
package com.obdafen.module_login;

import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_login.activity.SetPasswordActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obdafen.module_login.AtLogin.assertAt;
import static org.junit.Assert.assertEquals;

/**
 * Log in with phone and SMS code; a new number sets its password first.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    /**
     * Fills and submits the code form but does not wait for the outcome, so each test chooses what
     * to wait for next; the code comes from the server's store through AtLogin.sms after the send
     * tap.
     */
    private static void codeLogin(AppHost host, String phone) {
        host.tap("验证码登录");
        host.type("login_yzm_userphone", phone);
        host.tap("verification_code_send");
        host.type("verification_code_checkout", AtLogin.sms(host, phone));
        host.tap("checkbox");
        host.tap("yzm_login_btn");
    }

    @Test
    public void codeFromTheServerLogsIn() throws Exception {
        AppHost host = AtLogin.start();
        codeLogin(host, "13800138002");
        AtLogin.until(host, () -> AtLogin.atHome(host));
        assertEquals("13800138002", AtLogin.sessionPhone());
    }

    @Test
    public void newNumberSetsItsPasswordAndCanThenLogInByPassword() throws Exception {
        AppHost host = AtLogin.start();
        codeLogin(host, "13900000001");
        AtLogin.until(host, () -> host.current() instanceof SetPasswordActivity);
        host.type("set_password_edit", "Abcd1234");
        host.type("set_password_edit_1", "Abcd1234");
        host.tap("set_password_btn");
        AtLogin.until(host, () -> AtLogin.atHome(host));
        assertEquals("13900000001", AtLogin.sessionPhone());

        // out again (the "me" tab), then in by the new password
        host.tap("ll_person");
        // Logging out asks for a confirmation, and the test waits for LoginActivity before the
        // password login.
        host.tap("退出登录");
        host.tap("确定");
        AtLogin.until(host, () -> host.current() instanceof LoginActivity);
        AtLogin.logIn(host, "13900000001", "Abcd1234");
    }

    @Test
    public void cancelledAccountGetsItsDialog() throws Exception {
        AppHost host = AtLogin.start();
        codeLogin(host, "13800138003");
        AtLogin.until(host, () -> AtLogin.shows(host, "帐号已注销，请联系管理员重新开通"));
        assertEquals("知道了", AtLogin.text(host, "yes"));
        assertAt(host, LoginActivity.class);
    }
}
