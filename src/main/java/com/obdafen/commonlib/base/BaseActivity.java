/*
 * A FragmentActivity base: onCreate pushes the activity onto ActivityStack, applies the status bar
 * setup and portrait lock, and onDestroy removes it again. It tracks one loading dialog and one
 * message dialog, creating them on demand and moving loading show and hide onto the main thread
 * through App.runOnMainThread. Fragments are added by tag through addFragment, which is also where
 * fragmentManager is first assigned, so findFragment, removeFragment and popFragment rely on it
 * having run. Permission checks take status codes computed by the caller instead of querying the
 * system, and starting or finishing a screen plays slide transitions.
 */
package com.obdafen.commonlib.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sina.weibo.sdk.utils.LogUtil;
import com.obdafen.commonlib.R;
import com.obdafen.commonlib.status.StatusCallback;
import com.obdafen.commonlib.uiutils.dialog.CommonDialog;
import com.obdafen.commonlib.uiutils.dialog.LoadingDialog;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.statusbar.WindowUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ActivityStack;
import com.obdafen.commonlib.user.App;

import java.util.List;

/**
 * Activity 基类.
 */
public class BaseActivity extends FragmentActivity implements StatusCallback {

    /**
     * Told of every touch event in dispatchTouchEvent, before any filtering.
     */
    private App appHelper;
    private FragmentManager fragmentManager;
    /**
     * Set by the back stack listeners registered in addFragment; holds the last visible fragment
     * in the manager's list order.
     */
    private BaseFragment currentFragment;
    /**
     * Created on first use by prepareLoadingDialog and reused for every later show; stays null
     * while none could be created.
     */
    private LoadingDialog loadingDialog;
    /**
     * Only one message dialog is tracked: each show method dismisses the current one before
     * replacing it.
     */
    private CommonDialog messageDialog;

    public BaseActivity() {
        new Intent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appHelper = App.getInstance();
        // 将当前Activity入栈
        ActivityStack.getInstance().push(this);

        // Both steps are skipped when a subclass returns false. On API 21 and above
        // setTransparentStatusBar clears the translucent flag that addTranslucentStatusFlag has
        // just set, leaving a transparent bar drawn over the content.
        if (useTranslucentStatus()) {
            addTranslucentStatusFlag();
            setTransparentStatusBar();
        }

        // Any exception from locking to portrait is swallowed so creation continues in whatever
        // orientation the system allows.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        WindowUtils.setStatusBarDark(this, true);


        // Cached for onTouchEvent; the field itself is declared near the end of the class.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 将当前Activity移除栈
        ActivityStack.getInstance().remove(this);
    }

    /**
     * While false, dispatchTouchEvent hands every event straight to super and the keyboard and
     * repeat-tap handling below is skipped.
     */
    private boolean interceptTouch = false;

    /**
     * Read only when interceptTouch is true.
     */
    private boolean hideKeyboardOnTouch = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        appHelper.onUserInteraction();
        if (!interceptTouch) {
            return super.dispatchTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (hideKeyboardOnTouch) {
                View v = getCurrentFocus();
                // getCurrentFocus may be null; isTouchOutsideEditText returns false then, so the
                // window token is read only from a focused EditText.
                if (isTouchOutsideEditText(v, ev)) {
                    // 点击edittext之外的区域 隐藏键盘
                    hideSoftInput(v.getWindowToken());
                }
            }

            // 500ms内的重复点击被拦截
            if (!ClickUtils.isFastClick(500)) {
                // Returning true without calling super swallows the down event, so no view
                // receives the tap; this happens whenever ClickUtils.isFastClick(500) returns
                // false.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断是否隐藏键盘
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only for a focused EditText touched outside its bounds, and clears its
        // focus as a side effect.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons, so a touch on the edge counts as outside. Example: an EditText
            // at (100, 200) sized 300 by 50 covers x 100 to 400 and y 200 to 250; a touch at (50,
            // 220) is outside, so focus is cleared and true is returned.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            v.clearFocus();
            return true;
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏键盘 The mToken
     */
    public void hideSoftInput(IBinder token) {
        // A null token, as from a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * Depends on fragmentManager, which is assigned only in addFragment. Returns null when no
     * fragment has the tag or the one found is not a BaseFragment.
     */
    public BaseFragment findFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        }
        return null;
    }

    public void removeFragment(BaseFragment baseFragment) {
        // indexOf gives -1 for a fragment the manager does not hold. Positions 0 and 1 go through
        // onBackPressed; any other position, including -1, pops the fragment back stack.
        int index = fragmentManager.getFragments().indexOf(baseFragment);
        if (index == 0) {
            onBackPressed();
        } else if (index == 1) {
            onBackPressed();
        } else {
            popFragment();
        }
    }

    @Override
    public void finish() {
        // The reverse slide, new screen in from the left and this one out to the right, mirrors
        // the one in startActivity.
        super.finish();
        // 过渡动画
        overridePendingTransition(R.anim.common_slide_in_form_left, R.anim.common_slide_out_to_right);
    }


    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The class name and hash code tell apart instances of the same screen in the log.
        LogUtil.i("aaa", " ---------------> onConfigurationChanged " + this.getClass().getSimpleName() + this.hashCode()
                + "\n newConfig: " + newConfig.toString());
    }

    /**
     * Empty hook for subclasses.
     */
    public void onLoadFinished() {

    }

    /**
     * Subclasses return false to keep the system status bar; onCreate then skips both
     * translucent-bar steps.
     */
    protected boolean useTranslucentStatus() {
        return true;
    }

    protected void setTransparentStatusBar() {

        int currentApiVersion = Build.VERSION.SDK_INT;

        // API 21 and above: translucent flags are dropped and the window paints its own
        // transparent status bar, with content laid out behind it.
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // On API 23 and above this replaces the visibility flags set above, so LAYOUT_STABLE is
        // not kept and the status bar is asked for dark icons for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // 过渡动画
        overridePendingTransition(R.anim.common_slide_in_form_right, R.anim.common_slide_out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only super is called, so launches for a result keep the system default transition,
        // unlike startActivity.
        super.startActivityForResult(intent, requestCode);
    }

    public void addTranslucentStatusFlag() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        Window window = getWindow();
        WindowManager.LayoutParams
                attributes = window.getAttributes();
        final int FLAG_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The attributes are written back only when the flag is missing, so repeated calls do not
        // re-apply window attributes.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            if ((attributes.flags & FLAG_TRANSLUCENT_STATUS) == 0) {
                attributes.flags |= FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for events no view consumed, so a down on empty space
        // hides the keyboard of whatever holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // 隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Empty StatusCallback defaults; subclasses override the ones they use.
     */
    @Override
    public void onRefresh2() {

    }


    @Override
    public void onInfoChanged(int key, String bean) {

    }

    /** A list request ended without rows (200) or failed (its code): the screen shows it. */
    public void showErrorStatus(int errorCode, String message) {
        // Passes the code through as the onInfoChanged key with the message unchanged.
        onInfoChanged(errorCode, message);
    }


    //------------------------------------------Dialog--------------------------------------------

    public void openActivity(Class activity) {
        // Goes through the overridden startActivity, so the slide transition applies.
        startActivity(new Intent(this, activity));
    }

    public void showLoading(String... message) {
        // Neither a touch outside nor the back key cancels this dialog.
        showLoadingMessage(false, false, message);
    }

    public void showLoadingMessage(boolean canceledOnTouchOutside, boolean cancelable,
                                   String... message) {
        // The argument is used only when exactly one non-empty string is passed: showLoading() and
        // showLoading("a", "b") both show the default loading text.
        String msg = message != null && message.length == 1 && !TextUtils.isEmpty(message[0]) ? message[0] : getString(R.string.common_dialog_loading);
        showLoadingDialog(canceledOnTouchOutside, cancelable, msg, null);
    }

    /**
     * 显示进度对话框。
     *
     * @param canceledOnTouchOutside 对话框是否可以通过点击对话框外部取消。
     * @param listener               监听绑定对话框{@link DialogInterface.OnDismissListener}
     */
    public void showLoadingDialog(boolean canceledOnTouchOutside,
                                  boolean cancelable, String mesage, DialogInterface.OnDismissListener listener) {
        // An empty message falls back to the default text here too, covering direct callers.
        showLoadingInternal(canceledOnTouchOutside, cancelable,
                TextUtils.isEmpty(mesage) ? getString(R.string.common_dialog_loading) : mesage, listener);
    }

    public void hideLoading() {
        // Dialog work belongs on the main thread, so calls from other threads are posted there,
        // detected by comparing thread ids.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            App.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
        } else {
            dismissLoadingDialog();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Exceptions from dismiss are logged instead of propagating to the caller.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                LogUtils.error("messages", e.toString());
            }
        }
    }

    private void showLoadingInternal(final boolean canceledOnTouchOutside,
                                     final boolean cancelable, final String mesage, final DialogInterface.OnDismissListener listener) {
        // Both branches do the same work; off the main thread it is posted through
        // App.runOnMainThread. The message is set on every call, so a dialog already showing just
        // updates its text.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            App.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    prepareLoadingDialog(canceledOnTouchOutside, cancelable, mesage, listener);
                    // Still null when prepareLoadingDialog found the activity finishing.
                    if (loadingDialog == null) {
                        return;
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.setMessage(mesage);
                        loadingDialog.show();
                    } else {
                        loadingDialog.setMessage(mesage);
                    }
                }
            });
        } else {
            prepareLoadingDialog(canceledOnTouchOutside, cancelable, mesage, listener);
            if (loadingDialog == null) {
                return;
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage(mesage);
                loadingDialog.show();
            } else {
                loadingDialog.setMessage(mesage);
            }
        }
    }

    protected void prepareLoadingDialog(final boolean canceledOnTouchOutside, boolean cancelable,
                                        String message, final DialogInterface.OnDismissListener listener) {
        // The dialog is built once; cancel flags are re-applied on every call, but a dismiss
        // listener is replaced only when a new one is given, so an earlier one stays attached.
        if (loadingDialog == null) {

            // No dialog is created for a finishing activity; callers then find loadingDialog null
            // and return.
            if (isFinishing()) {
                return;
            }

            loadingDialog = new LoadingDialog(this, message);

        }
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.setCancelable(cancelable);
        if (listener != null) {
            loadingDialog.setOnDismissListener(listener);
        }
    }

    public void addFragment(int id, BaseFragment baseFragment, String tag) {
        // fragmentManager is first assigned here, which the other fragment methods rely on.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Each call registers one more listener; on a back stack change every listener sets
        // currentFragment to the last visible fragment, and the cast requires every visible
        // fragment to be a BaseFragment.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isVisible()) {
                        currentFragment = (BaseFragment) fragment;
                    }
                }
            }
        });
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A tag already present leaves the existing fragment in place and the new one unused.
        if (fragment != null) {
            return;
        }

        try {

            // The add is not put on the back stack. Committing with state loss allowed and then
            // executing pending transactions makes the fragment findable by tag as soon as this
            // returns; any exception is printed and ignored.
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(id, baseFragment, tag);
            beginTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showMessageDialog(String title, String message, String yesButton, String noButton, CommonDialog.OnNoClickListener noListener, CommonDialog.OnYesClickListener yesListener) {
        // The dialog cannot be dismissed by an outside touch or back, so the user has to press a
        // button.
        dismissMessageDialog();
        messageDialog = new CommonDialog(this, title, message, yesButton, noButton, noListener, yesListener);

        messageDialog.setOutsideCancelable(false);
        messageDialog.setBackCancelable(false);
        messageDialog.show();
    }
    public void showStyledMessageDialog(String title, String message, String yesButton, String noButton, int yesColor, int noColor, CommonDialog.OnNoClickListener noListener, CommonDialog.OnYesClickListener yesListener) {
        // Same as showMessageDialog, with the button colours applied before showing.
        dismissMessageDialog();
        messageDialog = new CommonDialog(this, title, message, yesButton, noButton, noListener, yesListener);
        messageDialog.setNoButtonColor(noColor);
        messageDialog.setYesButtonColor(yesColor);
        messageDialog.setOutsideCancelable(false);
        messageDialog.setBackCancelable(false);
        messageDialog.show();
    }

    public void showSingleButtonDialog(String title, String message, String yesButton, CommonDialog.OnYesClickListener yesListener) {
        dismissMessageDialog();
        // Gets an empty no-button text and a null no-listener, and showSingleButton is used
        // instead of show.
        messageDialog = new CommonDialog(this, title, message, yesButton, "", null, yesListener);

        messageDialog.setOutsideCancelable(false);
        messageDialog.setBackCancelable(false);
        messageDialog.showSingleButton();
    }

    public boolean checkPermissions(String message, int... permissions) {
        // Delegates with no action, so confirming the dialog opens the app settings screen.
        return checkPermissionsWithAction(message, null, permissions);
    }

    public boolean checkPermissionsWithAction(String message, Runnable runnable, int... permissions) {
        // Codes are computed by the caller: 0 is denied, 2 is denied with never-ask, and any other
        // value counts as granted. Null or empty input returns true.
        if (permissions == null || permissions.length == 0) return true;
        boolean hasDenied = false;
        // Below API 23 a 0 only marks a denial and the scan goes on; from API 23 the first 0
        // returns false at once, before any later 2 can raise the settings dialog. Example on API
        // 23: {1, 2, 0} returns false with no dialog, {2, 1} shows the dialog and returns false,
        // and {1, 1} returns true.
        boolean neverCheck = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        boolean neverAsk = false;
        // 0：权限被拒绝；2：权限被拒绝且不再询问
        for (int per : permissions) {
            if (per == 0) {
                if (neverCheck)
                    hasDenied = true;
                else
                    return false;
            } else if (per == 2) {
                neverAsk = true;
            }
        }

        if (neverAsk) {
            showMessageDialog(App.getResString(R.string.common_permission_request_per)
                    , message, App.getResString(R.string.common_permission_go_setting)
                    , App.getResString(R.string.common_cancel)
                    , null, () -> {
                        // The yes action closes the dialog, then runs the caller's runnable or,
                        // without one, opens the app settings screen.
                        dismissMessageDialog();
                        if (runnable == null)
                            openAppSettings();
                        else runnable.run();
                    });
            return false;
        }

        return !hasDenied;
    }

    public void openAppSettings() {
        // Opens this app's details page in system settings through a package: URI, using the
        // overridden startActivity.
        Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(settingIntent);
    }

    private InputMethodManager inputMethodManager = null;

    /**
     * popFragment.
     */
    public void popFragment() {
        // Uses fragmentManager, so addFragment must have run first; the pop is queued rather than
        // done at once.
        fragmentManager.popBackStack();
    }


}
