/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager obtained from
 * App.getInstance().
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obdafen.commonlib.user.App;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window;
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }


    }


    /**
     * @description: 显示键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user; the view
            // normally needs focus for the keyboard to appear.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {



    }

    public interface OnSoftKeyBoardChangeListener {
    }
}
