package com.obdafen.module_login;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.obdafen.commonlib.user.App;
import com.obdafen.module_login.activity.LoginActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The tests' way to the login screen: a later launch (consent given, guide seen) of the app with
 * the server stand-in freshly seeded. A login leads through /qcloud/loginInit to home.
 */
public final class AtLogin {

    private AtLogin() {
    }

    public static AppHost start() throws IOException {
        StubServer.stop();
        AppHost.endEarlierRuns();
        StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true)
                .putBoolean("isFirstEnterHomeGuide", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        AppHost host = new AppHost().launch();
        until(host, () -> host.current() instanceof LoginActivity);
        return host;
    }

    /** Logs in by password on the login screen and waits for home (through /qcloud/loginInit). */
    public static void logIn(AppHost host, String phone, String password) {
        host.tap("密码登录");
        host.type("login_password_userphone", phone);
        host.type("login_password_userpwd", password);
        if (!((android.widget.CheckBox) host.find("checkbox_mm_protocol")).isChecked()) {
            host.tap("checkbox_mm_protocol");
        }
        host.tap("login_pwd_btn");
        until(host, () -> atHome(host));
    }

    /** The session started: home, opened by /qcloud/loginInit. */
    public static boolean atHome(AppHost host) {
        return host.current() instanceof MainHomeActivity;
    }

    /** Lets time pass until the condition holds (network answers arrive), at most 10 s. */
    public static void until(AppHost host, BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.waitMs(50);
        }
        if (!done.getAsBoolean()) {
            fail("timed out; last toast \"" + toast() + "\"\n" + host.show());
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for the SMS code the server sent to the phone (it prints it to its log) and for the
     * app to have its answer (no loading dialog over the screen), then returns the code.
     */
    public static String sms(AppHost host, String phone) {
        until(host, () -> StubServer.store().lastSmsCode(phone) != null && host.windows().size() == 1);
        return StubServer.store().lastSmsCode(phone);
    }

    /** Whether the top window shows a view of that id or text. */
    public static boolean shows(AppHost host, String key) {
        try {
            host.find(key);
            return true;
        } catch (IllegalArgumentException | IllegalStateException e) {
            return false;
        }
    }

    public static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The session's token as the server knows it: the phone of its account. */
    public static String sessionPhone() {
        return StubServer.store().accountForToken(App.getInstance().getToken()).getString("telephone");
    }

    static void assertAt(AppHost host, Class<? extends Activity> screen) {
        assertTrue("at " + host.current(), screen.isInstance(host.current()));
    }
}
