/*
 * Wraps a PopupWindow whose content is inflated from a layout id supplied through the nested
 * Builder. Callers set the layout and size on the Builder, call build, look up child views with
 * findViewById and close the popup with dismiss. The window is set up to resize for the soft
 * keyboard. The popup registers itself as its own dismiss listener, so every dismissal resets the
 * activity window alpha to 1, undoing any value set through setWindowAlpha.
 */
package com.obdafen.module_property_report.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopup implements PopupWindow.OnDismissListener {

    /**
     * Taken from the Builder. Each instance uses its own activity for inflation and window alpha.
     */
    private Activity activity;
    private PopupWindow popupWindow;
    private View contentView;

    public CustomPopup(Builder builder) {
        float dimAlpha = builder.dimAlpha;
        activity = builder.activity;
        // Inflated with no parent, so the content view's size comes from the width and height
        // passed to the PopupWindow.
        contentView = LayoutInflater.from(activity).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height);
        // INPUT_METHOD_NEEDED lets the popup interact with the soft keyboard instead of being
        // placed without regard to it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An animation style of 0 leaves the PopupWindow's default animation in place.
        if (builder.animationStyle != 0)
            popupWindow.setAnimationStyle(builder.animationStyle);
        popupWindow.setOnDismissListener(this);
    }

    public View findViewById(int id) {
        if (popupWindow == null) {
            return null;
        }
        return contentView.findViewById(id);
    }


    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    public void dismiss() {
        // Calling dismiss on a popup that is not showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Alpha ranges from 0 (transparent) to 1 (opaque) and applies to the whole activity window,
     * not just the popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {

        /**
         * Defaults to 0.5 unless setDimAlpha is called.
         */
        private float dimAlpha = 0.5f;
        private int layoutId;
        /**
         * Width, height and animationStyle stay 0 unless set.
         */
        private int width;
        private int height;
        private int animationStyle;
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDimAlpha(float alpha) {
            dimAlpha = alpha;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CustomPopup build() {
            return new CustomPopup(this);
        }
    }

}
