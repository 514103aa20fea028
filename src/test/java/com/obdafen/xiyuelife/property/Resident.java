package com.obdafen.xiyuelife.property;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.uiutils.helper.AppInitializer;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.host.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * A resident who has logged in and granted the app camera and storage: the state these screens
 * start from (home's entries to them arrive with another issue).
 */
public final class Resident {

    /** A common phone's screen (360 x 780 dp), tall enough for these forms without scrolling. */
    public static final String PHONE = "w360dp-h780dp";

    private Resident() {
    }

    /** Logs in against the server stand-in, fresh from its seed, and keeps the answer, as the login screen does. */
    public static void logIn(String phone, String password) throws IOException {
        stubserver.StubServer.stop();
        AppHost.endEarlierRuns();
        stubserver.StubServer.start();
        Request request = new Request.Builder().url("https://app.example:8443/v2/appBase/login")
                .post(new FormBody.Builder().add("telephone", phone).add("password", password).build())
                .build();
        try (Response response = HttpClient.getInstance().newCall(request).execute()) {
            JSONObject envelope = JSON.parseObject(response.body().string());
            if (envelope.getIntValue("errorCode") != 200) {
                throw new IllegalStateException(envelope.toJSONString());
            }
            App.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), envelope.getString("result"));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppInitializer.init();
    }

    /** Opens a screen by its route, as home's entries do. */
    public static AppHost open(String path) {
        AppHost.registerRoutes();
        AppHost host = new AppHost();
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        host.settle();
        return host;
    }

    /** Lets time pass while the screen draws frames: page changes and scrolls move on in draw. */
    public static void waitDrawing(AppHost host, long ms) {
        for (long done = 0; done < ms; done += 50) {
            host.waitMs(50);
            for (View root : host.windows()) {
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /** A small picture in the app's files, as the album would hand it over. */
    public static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
