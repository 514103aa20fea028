/*
 * Shows toasts centred on screen through the application context. showToast reuses one Toast and
 * changes its text, and showMessage and showToastQuiet only forward to it. showCustomToast keeps a
 * second reusable Toast but gives it a freshly inflated icon-and-text layout on every call.
 */
package com.obdafen.commonlib.uiutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.user.App;

/**
 * Toast工具类
 */
public class ToastUtils {
    private static Toast toast, customToast;

    public static void showToast(String message) {
        final Context context = App.getInstance();
        // After the first call, later calls change the existing toast's text instead of creating a
        // new toast.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    @SuppressLint("ShowToast")
    public static void showToastQuiet(String message) {
        showToast(message);
    }

    public static Toast showCustomToast(String message, int iconResId) {
        if (customToast == null) {
            customToast = new Toast(App.getInstance().getApplicationContext());
        }
        View layout = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.common_toast_custom, null);
        TextView tvMsg = layout.findViewById(R.id.toast_custom_tv);
        // A null or empty message shows as empty text.
        tvMsg.setText(TextUtils.isEmpty(message) ? "" : message);
        ImageView imageView = layout.findViewById(R.id.toast_custom_iv);
        // Only a positive resource id shows the icon; 0 or less sets the view to GONE, so it takes
        // no space.
        if (iconResId > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconResId);
        } else {
            imageView.setVisibility(View.GONE);
        }

        customToast.setView(layout);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
        // Returned so the caller can cancel or adjust the toast.
        return customToast;
    }

    public static void cancelToast(String message) {
    }
}
