// Stand-in for EasyPopup 1.1.x (com.zyyoona7.popup), not served by Maven Central: only the members this app calls.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * Builds a PopupWindow from a layout. Setters chain; apply() inflates the layout (once), creates
 * the window, calls the OnViewListener with the content view, measures it and reports the sizes
 * to the OnRealWHAlreadyListener. Calling apply() again re-runs the OnViewListener and re-applies
 * the size on the same window. showAtLocation adds the x offset to the given x.
 */
public abstract class BasePopup<T extends BasePopup> {

    private Context context;
    @LayoutRes
    private int layoutId;
    private View contentView;
    private PopupWindow popupWindow;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private int offsetX;
    private OnViewListener onViewListener;
    private OnRealWHAlreadyListener onRealWHAlreadyListener;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    /** Whether the popup takes focus and is dismissed by a touch outside it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    public T setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return self();
    }

    public T setOnRealWHAlreadyListener(OnRealWHAlreadyListener listener) {
        this.onRealWHAlreadyListener = listener;
        return self();
    }

    /** Added to the x passed to showAtLocation. */
    public T setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return self();
    }

    public T apply() {
        if (context == null) {
            throw new IllegalStateException("setContext must be called before apply");
        }
        if (contentView == null) {
            if (layoutId == 0) {
                throw new IllegalStateException("setContentView must be called before apply");
            }
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            if (popupWindow != null) {
                popupWindow.setContentView(contentView);
            }
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        if (focusAndOutsideEnable) {
            // A background lets touches outside the window dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            popupWindow.setBackgroundDrawable(null);
        }

        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        measureAndReport();
        return self();
    }

    private void measureAndReport() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        contentView.measure(measureSpec(width, screenWidth), measureSpec(height, screenHeight));
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        int popupWidth = width >= 0 ? width : width == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth : contentWidth;
        int popupHeight = height >= 0 ? height : height == ViewGroup.LayoutParams.MATCH_PARENT ? screenHeight : contentHeight;
        if (onRealWHAlreadyListener != null) {
            onRealWHAlreadyListener.onRealWHAlready(this, popupWidth, popupHeight, contentWidth, contentHeight);
        }
    }

    private static int measureSpec(int size, int screenSize) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.AT_MOST);
    }

    /** Shows the popup (applying it first if needed) at x + offsetX, y. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        popupWindow.showAtLocation(parent, gravity, x + offsetX, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Called by apply() with the inflated content view. */
    public interface OnViewListener {
        void initViews(View view, BasePopup popup);
    }

    /** Called by apply() once the popup and its content are measured. */
    public interface OnRealWHAlreadyListener {
        void onRealWHAlready(BasePopup popup, int popupWidth, int popupHeight, int contentWidth, int contentHeight);
    }
}
