package com.obdafen.xiyuelife.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, shared by the driver and the tests: it
 * registers ARouter's generated route groups (a device finds them by scanning the APK's dex),
 * launches the LAUNCHER activity, follows every activity that gets started, and acts on the
 * screen as a person would (tap, type, back), idling the main looper between steps.
 */
public class AppHost {

    static {
        // The process's dirs are taken once: AppConstants' from the app, FileProvider's roots from
        // the first app that asks it for a file's uri. All tests share one sandbox while each
        // test's app gets new dirs, so both are taken in the first test, whichever runs first.
        androidx.core.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.obdafen.xiyuelife.fileprovider", new java.io.File(com.obdafen.commonlib.uiutils.AppConstants.IMAGE_DIR));
    }

    /** The hosts made so far; endEarlierRuns closes those of earlier tests (another app). */
    private static final List<AppHost> HOSTS = new ArrayList<>();
    private final Object app = RuntimeEnvironment.getApplication();

    {
        HOSTS.add(this);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private boolean routesRegistered;
    /** Screens covered by another one (stopped until they come back on top). */
    private final Set<ActivityController<? extends Activity>> stopped = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The app's services the system created, by class: a later start only runs onStartCommand. */
    private final Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new HashMap<>();
    private final Set<Object> answeredRequests = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Intents that left the app (dialer, settings, ...), newest last. */
    public final List<Intent> outside = new ArrayList<>();
    /** Who asked for a result, by the activity that gives it (null key: the last outside intent). */
    private final Map<Activity, Object[]> requesters = new HashMap<>();
    private Object[] outsideRequester;

    /**
     * Registers ARouter's generated classes as its build plugin does on a device (here there is no
     * dex to scan), then makes the interceptor service that ARouter.init could not find. False
     * before the app has initialised ARouter (it does after consent).
     */
    public static boolean registerRoutes() {
        try {
            ARouter.getInstance();
        } catch (InitException e) {
            return false;
        }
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
        // ARouter is initialised once per JVM but every test has a new Application: start
        // activities from the current one
        ReflectionHelpers.setStaticField(router, "mContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "mContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.callStaticMethod(router, "afterInit");
        return true;
    }

    /**
     * Ends what earlier tests of this JVM left running: their screens, their requests in flight
     * and the answers these post, which go on to the next request. The tests' helpers call it
     * with the server stopped, so that each such request fails and none of them reaches the next
     * test's server (an unknown token there sends the app to login); launch calls it too. What
     * the answers started is dropped, and the IM session ends.
     */
    public static void endEarlierRuns() {
        for (AppHost earlier : new ArrayList<>(HOSTS)) {
            if (earlier.app != RuntimeEnvironment.getApplication()) {
                HOSTS.remove(earlier);
                try {
                    earlier.close(); // its screens, which still hear events such as pushes
                } catch (RuntimeException e) {
                    // a screen of it was past closing
                }
            }
        }
        okhttp3.Dispatcher calls = com.obdafen.commonlib.http.callback.HttpClient.getInstance().dispatcher();
        for (int i = 0; i < 100; i++) {
            calls.cancelAll();
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                continue; // an answer reached a screen that is gone
            }
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
            try {
                Thread.sleep(20); // the cancelled calls end on their own threads
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null); // their IM session and its groups
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // dropped
        }
    }

    /** The device's crop screen, as a gallery app declares it. */
    public static void installCropScreen() {
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(crop, filter);
    }

    /** Starts the app as the launcher does. */
    public AppHost launch() {
        endEarlierRuns();
        routesRegistered = registerRoutes();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        start(intent);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: allowPermissionRequests answers it
        }
        Object[] requester = null;
        // Robolectric keeps one list of requests for all activities: the one asking is the top one.
        for (ActivityController<? extends Activity> c : stack.isEmpty() ? stack : stack.subList(stack.size() - 1, stack.size())) {
            ShadowActivity.IntentForResult asked = shadowOf(c.get()).peekNextStartedActivityForResult();
            if (asked != null && asked.requestCode >= 0 && asked.intent.filterEquals(intent)) {
                shadowOf(c.get()).getNextStartedActivityForResult();
                requester = new Object[]{c.get(), asked.requestCode, intent};
            }
        }
        if (intent.getComponent() == null) {
            outside.add(intent);
            outsideRequester = requester;
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityClass(intent));
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    destroy(stack.remove(stack.size() - 1));
                }
            }
            if (bringBack(cls, intent)) {
                return;
            }
            // the screen below pauses, and stops unless the new one lets it show through
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            boolean coverBelow = below != null && !below.get().isFinishing() && !stopped.contains(below);
            if (coverBelow) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            if (requester != null) {
                requesters.put(controller.get(), requester);
            }
            controller.setup();
            if (coverBelow && !seeThrough(controller.get())) {
                below.stop();
                stopped.add(below);
            }
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            outsideRequester = requester;
        }
    }

    /**
     * A singleTask screen that is already running comes back to the top, as the system does: the
     * screens over it close and it gets the intent in onNewIntent.
     */
    private boolean bringBack(Class<? extends Activity> cls, Intent intent) {
        try {
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0)
                    .launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> running = stack.get(i);
            if (running.get().getClass() == cls && !running.get().isFinishing()) {
                while (stack.size() > i + 1) {
                    destroy(stack.remove(stack.size() - 1));
                }
                if (stopped.remove(running)) {
                    running.restart();
                }
                running.newIntent(intent).resume();
                return true;
            }
        }
        return false;
    }

    /** The class of the activity an intent names, also through an activity-alias of the manifest. */
    private static String activityClass(Intent intent) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0);
            if (info.targetActivity != null) {
                return info.targetActivity;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not one of the app's: Class.forName decides
        }
        return intent.getComponent().getClassName();
    }

    /** A translucent or floating (dialog) window: the screen below stays in view. */
    private static boolean seeThrough(Activity activity) {
        android.content.res.TypedArray a = activity.obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Ends the run: every screen is destroyed (so that nothing of it, such as an EventBus
     * subscription, outlives the test in the shared sandbox).
     */
    public void close() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void destroy(ActivityController<? extends Activity> controller) {
        stopped.remove(controller);
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already past that state
        }
    }

    /** Runs what is due on the main looper, starts requested activities, drops finished ones. */
    public void settle() {
        if (!routesRegistered) {
            routesRegistered = registerRoutes();
        }
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            // a service that stopped itself is destroyed, as the system does, before a later start
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    services.remove(name).destroy();
                    changed = true;
                }
            }
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            changed |= allowPermissionRequests();
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    Object[] requester = requesters.remove(gone.get());
                    if (requester != null) {
                        shadowOf((Activity) requester[0]).callOnActivityResult((int) requester[1],
                                shadowOf(gone.get()).getResultCode(), shadowOf(gone.get()).getResultIntent());
                    }
                    destroy(gone);
                    changed = true;
                    if (i == stack.size() && !stack.isEmpty()) {
                        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                        if (stopped.remove(top)) {
                            top.restart();
                        }
                        top.resume();
                    }
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Starts one of the app's services as the system does: created once, then each start delivered. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            return;
        }
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller = services.get(name);
        if (controller == null) {
            try {
                controller = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                return;
            }
            services.put(name, controller);
        }
        controller.withIntent(intent).startCommand(0, services.size());
    }

    /** Answers the system's permission dialogs as a person who taps "allow" does. */
    private boolean allowPermissionRequests() {
        boolean answered = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && answeredRequests.add(request)) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                answered = true;
            }
        }
        return answered;
    }

    /** Answers the last intent that left the app for a result (a picker, the camera), as that app would. */
    public void answer(int resultCode, Intent data) {
        if (outsideRequester == null) {
            throw new IllegalStateException("no outside app was asked for a result");
        }
        Object[] requester = outsideRequester;
        outsideRequester = null;
        shadowOf((Activity) requester[0]).callOnActivityResult((int) requester[1], resultCode, data);
        settle();
    }

    /**
     * Answers the last intent that left the app for a picture (album, camera, crop screen) with a
     * file, as that app would: a pick gets the file's uri, the others get it written to EXTRA_OUTPUT.
     */
    public void answerPicture(File picture) throws IOException {
        if (!picture.isFile()) {
            throw new IllegalArgumentException("no file " + picture);
        }
        Uri out = outsideRequester == null ? null
                : ((Intent) outsideRequester[2]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) {
            answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            return;
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (OutputStream to = resolver.openOutputStream(out)) {
            Files.copy(picture.toPath(), to);
        } catch (FileNotFoundException e) {
            // no provider holds it (a media store entry): reading it back gives the picture
            shadowOf(resolver).registerInputStream(out, new FileInputStream(picture));
        }
        answer(Activity.RESULT_OK, new Intent());
    }

    /** Lets time pass: the main looper's clock moves on and background work gets real time. */
    public void waitMs(long ms) {
        long step = 50;
        for (long done = 0; done < ms; done += step) {
            long now = Math.min(step, ms - done);
            try {
                Thread.sleep(now);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now));
            settle();
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The visible windows of the current activity, bottom first: its own and the dialogs over it. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        Activity top = current();
        for (View root : all) {
            Activity owner = owner(root);
            if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()
                    && (owner == null || owner == top)) {
                roots.add(root);
            }
        }
        roots.sort(Comparator.comparingInt(root -> root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0));
        return roots;
    }

    private static Activity owner(View root) {
        Context context = root.getContext();
        try {
            Window window = ReflectionHelpers.getField(root, "mWindow");
            if (window != null) {
                context = window.getContext();
            }
        } catch (RuntimeException e) {
            // not a window's decor view
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View topWindow() {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            throw new IllegalStateException("no window is showing");
        }
        return roots.get(roots.size() - 1);
    }

    /** The current screen as text: one line per visible view with an id or text. */
    public String show() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("screen: ").append(activity == null ? "(none)" : activity.getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            out.append(i == roots.size() - 1 ? "window (top):\n" : "window:\n");
            describe(roots.get(i), 1, out);
        }
        return out.toString();
    }

    private void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = idName(view);
        String text = null;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (t != null && t.length() > 0) {
                text = "\"" + t + "\"";
            } else if (hint != null && hint.length() > 0) {
                text = "hint \"" + hint + "\"";
            }
        }
        if (view instanceof Checkable) {
            text = (text == null ? "" : text + " ") + (((Checkable) view).isChecked() ? "[checked]" : "[unchecked]");
        }
        if (id != null || text != null) {
            out.append("  ".repeat(depth)).append(id == null ? "-" : id).append(' ')
                    .append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(' ').append(text.replace('\n', ' '));
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), id != null || text != null ? depth + 1 : depth, out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Finds a visible view in the top window by id name, then by its whole text, then by part of it. */
    public View find(String key) {
        // as a person waits while the app shows that it is loading: up to 5 s
        for (int tries = 0; tries < 50 && loading(topWindow()); tries++) {
            waitMs(100);
        }
        View root = topWindow();
        View found = search(root, key, 0);
        if (found == null) {
            found = search(root, key, 1);
        }
        if (found == null) {
            found = search(root, key, 2);
        }
        if (found == null) {
            throw new IllegalArgumentException("no visible view \"" + key + "\"\n" + show());
        }
        return found;
    }

    /** Whether the app shows that it is loading: its loading dialog, or a spinner. */
    private boolean loading(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        if (view instanceof ProgressBar || "progress_text".equals(idName(view))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** mode 0: by id name, 1: by whole text, 2: by part of the text, 3: a text field by its hint. */
    private View search(View view, String key, int mode) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (mode == 0 && key.equals(idName(view))) {
            return view;
        }
        if (mode == 3 && view instanceof EditText && key.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if ((mode == 1 || mode == 2) && view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText());
            if (mode == 1 ? text.equals(key) : text.contains(key)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = search(group.getChildAt(i), key, mode);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view, or the link text inside a TextView, by touching the screen where it is (the
     * middle of the part that shows, for a view half out of sight).
     */
    public void tap(String key) {
        View view = find(key);
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getGlobalVisibleRect(shown);
        view.getLocationInWindow(at);
        float x = shown.exactCenterX() - at[0];
        float y = shown.exactCenterY() - at[1];
        if (view instanceof TextView && !key.equals(idName(view))
                && ((TextView) view).getText() instanceof Spanned) {
            TextView tv = (TextView) view;
            Spanned text = (Spanned) tv.getText();
            int start = text.toString().indexOf(key);
            ClickableSpan[] spans = text.getSpans(start, start + key.length(), ClickableSpan.class);
            Layout layout = tv.getLayout();
            if (start >= 0 && spans.length > 0 && layout != null) {
                int offset = start + key.length() / 2;
                int line = layout.getLineForOffset(offset);
                x = layout.getPrimaryHorizontal(offset) + tv.getTotalPaddingLeft();
                y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + tv.getTotalPaddingTop();
            }
        }
        touch(view, x, y);
        if (view.isAttachedToWindow()) {
            drawFrames(view.getRootView());
        }
        settle();
    }

    /** Taps a view found otherwise (e.g. one of several rows with the same id), at its middle. */
    public void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        if (view.isAttachedToWindow()) {
            drawFrames(view.getRootView());
        }
        settle();
    }

    private void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0);
        boolean handled = root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idle();
        handled &= root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        if (!handled && view.getWidth() == 0) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger from right to left across the view, as when paging on. */
    public void swipe(String key) {
        View view = find(key);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * 0.9f;
        float to = at[0] + view.getWidth() * 0.1f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, to, y, 0));
        drawFrames(root);
        settle();
    }

    /** A second of frames: what scrolls or animates (pages, tabs) moves on while they are drawn. */
    private static void drawFrames(View root) {
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            root.draw(frame);
        }
    }

    /** Drags the view vertically as a finger does: down (pull to refresh) or up (to load more). */
    public void pull(String key, boolean down) {
        View view = find(key);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + view.getHeight() * (down ? 0.1f : 0.9f);
        float to = at[1] + view.getHeight() * (down ? 0.9f : 0.1f);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, to, 0));
        drawFrames(root);
        settle();
    }

    /**
     * Replaces the text of the field with this hint, id or text as a keyboard does: inside the
     * field's own Editable.
     */
    public void type(String key, String text) {
        View view = field(key);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(key + " is no text field");
        }
        view.requestFocus();
        Editable editable = ((EditText) view).getText();
        editable.replace(0, editable.length(), text);
        settle();
    }

    /** A visible text field by its hint, else a view by id or text (find). */
    private View field(String key) {
        View view = search(topWindow(), key, 3);
        return view != null ? view : find(key);
    }

    /** Presses the keyboard's action key (search, send, done, ...) in the field with this hint, id or text. */
    public void pressAction(String key) {
        TextView field = (TextView) field(key);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Presses the back key in the top window. */
    public void back() {
        View root = topWindow();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** A picture of the screen: every visible window drawn in order. */
    public void shot(String file) throws IOException {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
