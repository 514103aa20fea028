package com.obdafen.module_parking_payment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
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
        AppHost.endEarlierRuns();
        startServer();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("firstProtocol", false).putBoolean("isFirstEnterGuide", true)
                .putBoolean("isFirstEnterHomeGuide", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn(PHONE, "Test1234");
        AppHost.registerRoutes();
        AppHost host = new AppHost();
        ARouter.getInstance().build("/Parking/parking_car").navigation(app);
        host.settle();
        return host;
    }

    /** Starts the server; ports another process on this machine still holds are waited for (2 min). */
    private static void startServer() throws IOException {
        for (int i = 0; ; i++) {
            try {
                StubServer.start();
                return;
            } catch (IOException e) {
                if (i == 120) {
                    throw e;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IOException(ie);
                }
            }
        }
    }

    /** Taps an option of a list (a list item answers once the tap's pressed time has passed). */
    public static void choose(AppHost host, String option) {
        host.tap(option);
        host.waitMs(300);
    }

    /** Types into the edit field of a form row (SelectItemView). */
    public static void typeIn(AppHost host, String row, String text) {
        EditText field = ((SelectItemView) host.find(row)).editView;
        field.requestFocus();
        field.setText(text);
        host.settle();
    }

    /** Presses the keyboard's search key in a search field. */
    public static void search(AppHost host, String field, String text) {
        host.type(field, text);
        ((TextView) host.find(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    /**
     * Answers the album pick the screen asked for with a picture file, as the gallery would, and
     * returns the file.
     */
    public static File pickPicture(AppHost host) throws IOException {
        Intent pick = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.settle();
        return picture;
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

    /** Drags a finger up (toward the end of a list) or down across the view, as for a pull. */
    public static void drag(AppHost host, String key, boolean up) {
        View view = host.find(key);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * (up ? 0.8f : 0.2f);
        float to = at[1] + view.getHeight() * (up ? 0.1f : 0.9f);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, to, 0));
        host.waitMs(300);
    }

    /** Rows the list holds (its adapter's count). */
    public static int rows(AppHost host) {
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to the row at position, as a person drags it there. */
    public static void scrollList(AppHost host, int position) {
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        host.settle();
    }

    /** Scrolls the screen until the view of this id shows, as a person scrolls to a button. */
    public static void reveal(AppHost host, String id) {
        View view = host.current().findViewById(host.current().getResources().getIdentifier(id, "id", host.current().getPackageName()));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        host.settle();
    }

    public static void assertToast(String text) {
        assertTrue("toast \"" + ShadowToast.getTextOfLatestToast() + "\"", String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }
}
