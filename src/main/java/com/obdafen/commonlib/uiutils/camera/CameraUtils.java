package com.obdafen.commonlib.uiutils.camera;

import android.hardware.Camera;

/**
 * Whether a camera can be opened now.
 */
public class CameraUtils {

    public static boolean isCameraUsable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean isCameraAvailable() {
        return isCameraUsable();
    }
}
