package com.obdafen.commonlib.uiutils.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides, from the height of the window's visible part.
 */
public class SoftKeyBoardWatcher {

    public interface SoftKeyBoardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static void attach(Activity activity, SoftKeyBoardListener listener) {
        View root = activity.getWindow().getDecorView();
        int[] lastVisible = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int visible = frame.height();
            int change = lastVisible[0] - visible;
            // a change of more than a fifth of the screen is the keyboard
            if (lastVisible[0] != 0 && Math.abs(change) > root.getHeight() / 5) {
                if (change > 0) {
                    listener.onKeyboardShown(change);
                } else {
                    listener.onKeyboardHidden(-change);
                }
            }
            lastVisible[0] = visible;
        });
    }
}
