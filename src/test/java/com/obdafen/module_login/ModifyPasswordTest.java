/*
 * Logs in a seeded account, opens account security by its ARouter path instead of through the
 * tabs, and changes the password. It checks both the toast the app shows and that StubServer's
 * store now matches the new password for that phone.
 */
package com.obdafen.module_login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.module_login.activity.AccountSecurityActivity;
import com.obdafen.module_login.activity.ModifyPwdActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static com.obdafen.module_login.AtLogin.assertAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Change the password (account security, then ModifyPwdActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    @Test
    public void passwordIsChanged() throws Exception {
        AppHost host = AtLogin.start();
        AtLogin.logIn(host, "13800138001", "Test1234");
        // the "me" tab's account security entry (it comes with the home screen)
        ARouter.getInstance().build("/login/accountBindSetting").navigation();
        // settle lets the routed activity start before its row is tapped; without it the find
        // inside tap may run against the home screen.
        host.settle();
        host.tap("account_modifypwd_linear");
        assertAt(host, ModifyPwdActivity.class);
        host.type("account_modifypwd_oldpwd", "Test1234");
        host.type("account_modifypwd_newpwd", "Changed567");
        host.type("account_modifypwd_newrepwd", "Changed567");
        host.tap("account_modifypwd_submit");
        // Landing back on AccountSecurityActivity marks the submit as done, so the toast and the
        // stored password are read only after it.
        AtLogin.until(host, () -> host.current() instanceof AccountSecurityActivity);
        assertEquals("修改成功", AtLogin.toast());
        assertTrue(Store.passwordMatches(StubServer.store().accountByPhone("13800138001"), "Changed567"));
    }
}
