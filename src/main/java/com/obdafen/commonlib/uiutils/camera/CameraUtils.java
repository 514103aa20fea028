package com.obdafen.commonlib.uiutils.camera;

import android.content.pm.PackageManager;

import com.obdafen.commonlib.user.App;

/**
 * Whether the device has a camera to take pictures with.
 */
public class CameraUtils {

    public static boolean isCameraAvailable() {
        return App.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
