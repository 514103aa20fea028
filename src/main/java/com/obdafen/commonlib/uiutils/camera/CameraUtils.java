package com.obdafen.commonlib.uiutils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * The (old) camera API: whether the camera can be opened, and a preview size for the screen.
 */
public class CameraUtils {

    /** False when there is no camera or it cannot be opened (in use, permission denied). */
    public static boolean isCameraAvailable() {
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

    public static boolean isCameraUsable() {
        return isCameraAvailable();
    }

    /**
     * The supported preview size whose shape is nearest the portrait screen's (the camera's sizes
     * are landscape), the larger on a tie: {width, height}.
     */
    public static int[] getPreviewSize(Context context, Camera camera) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screen = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - screen);
            float bestDiff = Math.abs((float) best.width / best.height - screen);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
            }
        }
        return new int[]{best.width, best.height};
    }
}
