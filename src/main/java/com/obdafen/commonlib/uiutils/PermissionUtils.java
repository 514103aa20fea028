/*
 * Requests runtime permissions through AndPermission and reports the outcome to a
 * PermissionCallback as one flag plus an int array with one entry per requested permission. The
 * request is configured with a fixed request code, a rationale step and a listener, then started
 * by start() as the last step. On success every entry is 1 and on failure every entry is 2,
 * whatever the entries held before.
 */
package com.obdafen.commonlib.uiutils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.obdafen.commonlib.user.App;

import java.util.List;

/**
 * 封装权限.
 */
public class PermissionUtils {

    public static void requestPermissions(final Activity activity, final PermissionCallback callback,
                                          String... permissions) {
        final int[] codes = zeroCodes(permissions);

        // 这两句基本固定
        com.yanzhenjie.permission.Request request = com.yanzhenjie.permission.AndPermission.with(activity);
        request.requestCode(100);
        // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意
        request.rationale((requestCode, rationale) -> App.showRationaleDialog(activity, rationale));
        request.permission(permissions);
        request.callback(new com.yanzhenjie.permission.PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // 权限申请成功回调, 权限全部授予
                int[] result = grantedCodes(codes);
                callback.onResult(true, result);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // 权限申请失败回调, 权限一个或者多个不授予
                int[] result = deniedCodes(codes);
                callback.onResult(false, result);
            }

        });
        request.start();
    }

    public static int[] grantedCodes(int... requestCodes) {
        int len = requestCodes.length;
        int[] ret = new int[len];
        for (int i = 0; i < len; i++) {
            ret[i] = 1;
        }
        return ret;
    }

    private static int[] zeroCodes(String... permissions) {
        int i = 0;
        // The zeros are never read; grantedCodes and deniedCodes use only the array's length.
        int codes[] = new int[permissions.length];
        for (String permission : permissions) {
            codes[i++] = 0;
        }
        return codes;
    }

    public static int[] deniedCodes(int... requestCodes) {
        int[] ret = new int[requestCodes.length];
        for (int i = 0; i < requestCodes.length; i++) {
            ret[i] = 2;
        }
        return ret;
    }


    public interface PermissionCallback {
        void onResult(boolean permissionGranted, int[] requestCodes);
    }
}
