package com.obdafen.module_parking_payment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' way into parking: a later launch (consent given) with the server stand-in freshly
 * seeded, a user logged in through the server, and the parking home opened by its route as the
 * home screen's "car pay" entry does.
 */
public final class AtParking {

    public static final String PHONE = "13800138001";

    private AtParking() {
    }

    /** Logged in as 13800138001 (project XY001), location, camera and storage allowed. */
    public static AppHost open() throws IOException {
        StubServer.stop();
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn(PHONE, "Test1234");
        registerRoutes();
        AppHost host = new AppHost();
        ARouter.getInstance().build("/Parking/parking_car").navigation(app);
        host.settle();
        return host;
    }

    /** POST v2/appBase/login and keep the answer as the app does after a login. */
    private static void logIn(String phone, String password) throws IOException {
        Request request = new Request.Builder().url("https://app.example:8443/v2/appBase/login")
                .post(new FormBody.Builder().add("telephone", phone).add("password", password).build()).build();
        try (Response response = HttpClient.getInstance().newCall(request).execute()) {
            String result = JSON.parseObject(response.body().string()).getString("result");
            App.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), result);
        }
    }

    /**
     * Registers ARouter's generated classes as its build plugin does on a device (no dex to scan
     * here) and makes the interceptor service ARouter.init could not find.
     */
    private static void registerRoutes() {
        for (String module : new String[]{"app", "arouterapi"}) {
            for (String kind : new String[]{"Root", "Providers", "Interceptors"}) {
                String name = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                try {
                    Class.forName(name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register",
                        ReflectionHelpers.ClassParameter.from(String.class, name));
            }
        }
        Class<?> router = ReflectionHelpers.loadClass(ARouter.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter");
        // ARouter is initialised once per JVM but every test has a new Application
        ReflectionHelpers.setStaticField(router, "mContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "mContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.callStaticMethod(router, "afterInit");
    }

    /** Lets time pass until the condition holds (network answers arrive), at most 10 s. */
    public static void until(AppHost host, BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.waitMs(50);
        }
        if (!done.getAsBoolean()) {
            fail("timed out; last toast \"" + ShadowToast.getTextOfLatestToast() + "\"\n" + host.show());
        }
    }

    /** Waits until the current screen is of the class. */
    public static <T extends Activity> T at(AppHost host, Class<T> screen) {
        until(host, () -> screen.isInstance(host.current()));
        return screen.cast(host.current());
    }

    /** Waits until a view with this id or text shows. */
    public static void shows(AppHost host, String key) {
        until(host, () -> {
            try {
                host.find(key);
                return true;
            } catch (IllegalArgumentException | IllegalStateException e) {
                return false;
            }
        });
    }

    /** Taps after the app's double-tap guard (ClickUtils, up to 1 s) has passed. */
    public static void tapLater(AppHost host, String key) {
        host.waitMs(1100);
        host.tap(key);
    }

    public static void assertToast(String text) {
        assertTrue("toast \"" + ShadowToast.getTextOfLatestToast() + "\"", String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }
}
