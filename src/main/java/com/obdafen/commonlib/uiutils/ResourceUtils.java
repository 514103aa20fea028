/*
 * Resource helpers that all use App.getInstance() as their Context, so they need that instance to
 * be non-null.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obdafen.commonlib.user.App;

/**
 * 工具类： 资源文件
 */

public class ResourceUtils {

    /**
     * 根据传入的dp，计算并返回px值
     */
    public static int dpToPx(float dp) {
        Resources resources = getResources2();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取resources对象
     */
    public static Resources getResources2() {
        return getContext().getResources();
    }

    /**
     * 加载布局
     */
    public static View inflateLayout(int layoutId) {
        // 参1: 上下文环境; 参2: 要生成的View的id; 参3: 父布局
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * 获取上下文环境
     */
    public static Context getContext() {
        return App.getInstance();
    }

    /**
     * 获取string
     */
    public static String getString3(int id) {
        // An unknown id throws Resources.NotFoundException.
        return getContext().getString(id);
    }

    /**
     * 获取colorInt
     */
    public static int getColor2(int id) {
        // From API 23, ContextCompat resolves the color with the context's theme; below that, the
        // older Resources.getColor(int) is used.
        if (Build.VERSION.SDK_INT >= 23) {
            // API level 23
            return ContextCompat.getColor(getContext(), id);
        }
        // below API level 23
        return getResources2().getColor(id);
    }
}
