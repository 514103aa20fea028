package com.obdafen.xiyuelife.host;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs the app under Robolectric (its host here) and takes commands from standard input:
 * show, tap ID|TEXT, type ID TEXT, swipe ID, back, wait MS, shot FILE.png, quit. Started by ./start; not a
 * test (surefire doesn't pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Driver {

    public static void main(String[] args) {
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
        if (permissions != null) {
            Shadows.shadowOf(app).grantPermissions(permissions);
        }
        AppHost host = new AppHost().launch();
        System.out.println(host.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        System.out.flush();
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "show":
                        System.out.print(host.show());
                        break;
                    case "tap":
                        host.tap(line.substring(4).trim());
                        break;
                    case "swipe":
                        host.swipe(words[1]);
                        break;
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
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
                        return;
                    case "":
                        break;
                    default:
                        System.out.println("commands: show, tap ID|TEXT, type ID TEXT, swipe ID, back, wait MS, shot FILE.png, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            if (!host.outside.isEmpty()) {
                System.out.println("left the app: " + host.outside.remove(0));
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
