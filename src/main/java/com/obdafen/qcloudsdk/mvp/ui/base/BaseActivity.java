/*
 * Serves as the base for the SDK's screens: onCreate gets the SessionManager, drops the title bar,
 * switches to portrait if the screen is in landscape, sets the subclass layout and then runs the
 * hooks initViews, initData, initEvents and initAfterLayout in that order. Every touch refreshes
 * the session's active time in dispatchTouchEvent. While throttling is on, that method can also
 * clear focus from an EditText and hide the keyboard, then drop touches that come too fast.
 * onTouchEvent separately hides the keyboard when a touch reaches the activity itself.
 */
package com.obdafen.qcloudsdk.mvp.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obdafen.qcloudsdk.session.SessionManager;
import com.obdafen.qcloudsdk.util.ClickThrottle;
import com.obdafen.qcloudsdk.util.Logger2;
import com.obdafen.qcloudsdk.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set at the very top of onCreate, before any early return, because dispatchTouchEvent uses it
     * on every touch.
     */
    private SessionManager sessionManager;

    private InputMethodManager inputMethodManager = null;
    /**
     * Both start false; dispatchTouchEvent reads hideKeyboardOnTouch only while throttleEnabled is
     * true.
     */
    private boolean hideKeyboardOnTouch = false;
    private boolean throttleEnabled = false;
    /**
     * Starts false; the first onResume sets it, and later resumes skip the log until something
     * outside sets it back to false.
     */
    public boolean wokeFromBackground;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before any filtering, so a touch that is later dropped still counts as user
        // activity.
        sessionManager.refreshActiveTime();
        if (throttleEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (hideKeyboardOnTouch) {
                    View focusedView = getCurrentFocus();
                    if (clearFocusIfOutside(focusedView, event)) {
                        hideKeyboard(focusedView.getWindowToken());
                    }
                }
                // When isClickAllowed(500) returns false, the down event is consumed by returning
                // true without dispatching, so no view sees the start of that gesture.
                if (!ClickThrottle.isClickAllowed(500)) {
                    return true;
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }


    }

    /**
     * Returns true only when an EditText has focus and the touch falls outside its bounds; a null
     * or non-EditText focus returns false. Example: EditText at window (100, 200) sized 300x50
     * covers x 100..400 and y 200..250, so a touch at (50, 220) clears focus and returns true.
     */
    private boolean clearFocusIfOutside(View focusedView, MotionEvent motionControlEvent) {
        if (focusedView != null && focusedView instanceof EditText) {
            int[] location = new int[]{0, 0};
            focusedView.getLocationInWindow(location);
            int edittextLeft = location[0];
            int editTextTop = location[1];
            int editTextBottom = editTextTop + focusedView.getHeight();
            int editTextRight = edittextLeft + focusedView.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // clears focus.
            if (!(motionControlEvent.getX() > edittextLeft
                    && motionControlEvent.getX() < editTextRight
                    && motionControlEvent.getY() > editTextTop
                    && motionControlEvent.getY() < editTextBottom
            )) {
                focusedView.clearFocus();
                return true;
            }
        }

        return false;
    }

    protected abstract int getLayoutId();

    /**
     * The cast is unchecked; a wrong T fails with ClassCastException where the result is assigned,
     * not here.
     */
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    protected void initViews() {

    }

    protected void initData() {

    }

    protected void initEvents() {

    }

    /**
     * @return 状态栏是否透明
     */
    protected boolean isStatusBarTransparent() {
        return true;
    }

    protected void initAfterLayout() {

    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance();
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only a landscape configuration triggers the request, and the platform may recreate the
        // activity to apply it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            // A layout id of 0 ends onCreate here: no input method manager, status bar setup or
            // init hooks.
            return;
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isStatusBarTransparent()) {
            setStatusBarTransparent();
        }
        StatusBarUtil.setStatusBarMode(this, true);
        // Hooks run after the layout is set, so subclasses can look up views in initViews and use
        // them in the later hooks.
        initViews();
        initData();
        initEvents();
        initAfterLayout();
    }

    /**
     * 设置窗口透明
     */
    public void setStatusBarTransparent() {
        int version = android.os.Build.VERSION.SDK_INT;
        // The translucent status flag needs API 19, so older devices keep the default status bar.
        if (version < 19) {
            return;
        } else {
            Window window = this.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int FLAG_TRANS_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            int bist = winParams.flags;
            // Writes the attributes only when the flag is missing, which avoids a needless window
            // update.
            if ((bist & FLAG_TRANS_STATUS) == 0) {
                winParams.flags |= FLAG_TRANS_STATUS;
                window.setAttributes(winParams);
            }
        }
    }


    protected void onResume() {
        super.onResume();
        if (!wokeFromBackground) {
            wokeFromBackground = true;
            Logger2.log(BaseActivity.class.getSimpleName(), "程序从后台唤醒");
        }

    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    public void startActivityForResult(Intent intent, int i) {
        super.startActivityForResult(intent, i);

    }

    /**
     * A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard open that was shown with
     * SHOW_FORCED.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 点屏幕收起键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reaches here only for touches that no view consumed, and hides the keyboard on their
        // down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
