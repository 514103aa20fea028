package com.obdafen.commonlib.ui.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obdafen.commonlib.uiutils.camera.CameraUtils;

import java.io.IOException;

/**
 * A basic Camera preview class 相机预览View
 */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public static String TAG = "CameraPreview";
    private Camera mCamera;
    private SurfaceHolder mHolder;

    /**
     * The preview size and focus mode are applied before the surface callback is registered, so
     * the first startPreview already uses them. Continuous video focus is requested only when
     * isTialon is false.
     */
    public CameraPreview(Context context, Camera camera, boolean isTialon) {
        super(context);
        mCamera = camera;

        // 设置预览尺寸
        int[] previewSize = CameraUtils.getPreviewSize(context, mCamera);
        for (int i = 0; i < previewSize.length; i++) {
            Log.d("print", "CameraPreview: size[%i]---" + previewSize[i]);
        }
        // previewSize must hold at least two entries, read as width at index 0 and height at index
        // 1.
        Camera.Parameters param = mCamera.getParameters();
        Log.e(TAG,  " size[0]: " + previewSize[0] + "--size[1]--" + previewSize[1]);
        param.setPreviewSize(previewSize[0], previewSize[1]);

        // 启动持续对焦模式
        if (!isTialon) {
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        try {
            // Unsupported values make setParameters throw. The error is only logged, and the
            // camera keeps its previous settings.
            mCamera.setParameters(param);
        } catch (Exception e) {
            Log.e(TAG, "CameraPreview: " + e.getMessage() + "--e.getLocalizedMessage()--" + e.getLocalizedMessage());
        }

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // deprecated setting
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.d(TAG, "surfaceChanged");
        // Make sure to stop the preview before resizing or reformatting it.
        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            // mHolder comes from getHolder(), so it is the same holder passed to this callback.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();

        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        // The Surface has been created, now tell the camera where to draw
        // the preview.
        try {
            // Unlike surfaceChanged, only IOException is caught here. A RuntimeException from
            // startPreview propagates.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This view never stops or releases the Camera. Whoever passed it in must do that.
        Log.d(TAG, "surfaceDestroyed");
    }

}
