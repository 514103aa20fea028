/*
 * Runs the app under Robolectric and drives it from standard input. main runs the single test
 * method through JUnit. That method grants the permissions the app requests, registers three
 * packages and a crop screen, launches an AppHost, then reads commands one line at a time. Each
 * command becomes one AppHost call or one router navigation. The show command prints and clears
 * the toasts the shadow collected. After each command, one entry from host.outside is reported if
 * there is any. The process exit code follows the test result.
 */
package com.obdafen.xiyuelife.host;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric (its host here), on the tests' screen size, and takes commands
 * from standard input: show, tap ID|TEXT, type ID|HINT TEXT, swipe ID, pull ID down|up, enter ID|HINT,
 * picture FILE, route PATH, back, wait MS, shot FILE.png, quit. Started by ./start; not a test
 * (surefire doesn't pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp", shadows = Driver.ShownToasts.class)
public class Driver {

    /** Toasts as the phone shows them: each one's text as it shows (the app reuses its Toast). */
    @Implements(Toast.class)
    public static class ShownToasts extends ShadowToast {
        /**
         * This list is static and shared by every toast; only the show command clears it, so texts
         * pile up between show calls.
         */
        static final List<String> TEXTS = new ArrayList<>();

        @Implementation
        @Override
        protected void show() {
            super.show();
            // A toast with a view takes its text from that view's TextViews; a toast without one
            // takes the shadow's latest text. For example, a layout holding an ImageView and a
            // TextView "OK" gives "OK".
            TEXTS.add(getView() == null ? getTextOfLatestToast() : texts(getView()));
        }

        private static String texts(View view) {
            if (view instanceof TextView) {
                return String.valueOf(((TextView) view).getText());
            }
            StringBuilder all = new StringBuilder();
            // The loop checks for ViewGroup first, so a plain View that is not a TextView adds ""
            // to the result.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return all.toString();
        }
    }

    public static void main(String[] args) {
        // Running the class through JUnit puts run() under the Robolectric runner, so Android
        // classes work; each failure prints its trace and the exit code becomes 1.
        Result result = JUnitCore.runClasses(Driver.class);
        result.getFailures().forEach(f -> System.out.println("driver stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the person at the controls allows what the app asks for
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest requests none.
        if (permissions != null) {
            Shadows.shadowOf(app).grantPermissions(permissions);
        }
        // the apps on the phone that the app looks for: WeChat, QQ, Weibo, and a crop screen
        for (String name : new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            Shadows.shadowOf(app.getPackageManager()).installPackage(installed);
        }
        AppHost.installCropScreen();
        AppHost host = new AppHost().launch();
        System.out.println(host.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each prompt is flushed so it appears on a pipe before the next input is read.
        System.out.print("> ");
        System.out.flush();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // The limit of 3 keeps the rest of the line whole, so "type name hello world" types
            // "hello world". A blank line splits to [""] and matches the empty case.
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "show":
                        System.out.print(host.show());
                        ShownToasts.TEXTS.forEach(t -> System.out.println("toast \"" + t + "\""));
                        ShownToasts.TEXTS.clear();
                        break;
                    case "tap":
                        // The target is the whole remainder after "tap", so names with spaces
                        // survive; enter does the same after its six-character prefix.
                        host.tap(line.substring(4).trim());
                        break;
                    case "swipe":
                        host.swipe(words[1]);
                        break;
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "pull":
                        // Any direction other than "up" pulls down; a missing direction throws
                        // ArrayIndexOutOfBoundsException, which is caught below and printed.
                        host.pull(words[1], !"up".equals(words[2]));
                        break;
                    case "enter":
                        host.pressAction(line.substring(6).trim());
                        break;
                    case "picture":
                        host.answerPicture(new File(words[1]));
                        break;
                    case "route":
                        ARouter.getInstance().build(words[1]).navigation();
                        host.settle();
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.waitMs(Long.parseLong(words[1]));
                        break;
                    case "shot":
                        host.shot(words[1]);
                        System.out.println("saved " + words[1]);
                        break;
                    case "quit":
                        // Returning ends the test with success, so main exits 0; end of input does
                        // the same.
                        return;
                    case "":
                        break;
                    default:
                        System.out.println("commands: show, tap ID|TEXT, type ID|HINT TEXT, swipe ID, pull ID down|up, enter ID|HINT,"
                                + " picture FILE, route PATH, back, wait MS, shot FILE.png, quit");
                }
            } catch (RuntimeException | IOException e) {
                // A failing command prints its message and the loop goes on; the message can be
                // null.
                System.out.println("error: " + e.getMessage());
            }
            // Only one entry is reported per command; any others wait for later commands.
            if (!host.outside.isEmpty()) {
                System.out.println("left the app: " + host.outside.remove(0));
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
