/*
 * Drives the forgotten-password flow through the UI. It requests an SMS code for a seeded phone,
 * reads that code back from StubServer's store and sets a new password. It then shows that the old
 * password is refused while the new one reaches home.
 */
package com.obdafen.module_login;

import com.obdafen.module_login.activity.ForgetPwdActivity;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_login.activity.ResetPwdActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obdafen.module_login.AtLogin.assertAt;

/**
 * Forgotten password: phone and SMS code, then a new password; only the new one logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        AppHost host = AtLogin.start();
        host.tap("login_forget_pwd");
        assertAt(host, ForgetPwdActivity.class);
        host.type("forget_pwd_phone", "13800138002");
        host.tap("forget_pwd_send");
        // AtLogin.sms blocks until the store holds a code for this phone and only one window
        // remains, so the code is typed after the send request has finished.
        host.type("forget_pwd_verificationcode", AtLogin.sms(host, "13800138002"));
        host.tap("forget_pwd_next");
        AtLogin.until(host, () -> host.current() instanceof ResetPwdActivity);
        host.type("set_password_edit", "Newpass123");
        host.type("set_repassword_edit", "Newpass123");
        host.tap("reset_pass_confirm");
        AtLogin.until(host, () -> host.current() instanceof LoginActivity);

        host.type("login_password_userphone", "13800138002");
        host.type("login_password_userpwd", "12345678");
        host.tap("checkbox_mm_protocol");
        host.tap("login_pwd_btn");
        AtLogin.until(host, () -> "账号或密码错误".equals(AtLogin.toast()));
        AtLogin.logIn(host, "13800138002", "Newpass123");
    }
}
