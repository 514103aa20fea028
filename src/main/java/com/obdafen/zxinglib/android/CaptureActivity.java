/*
 * Runs a QR scan screen. onCreate reads the config and wires the views, and onResume opens the
 * camera once the preview surface exists. A CaptureActivityHandler built on the opened camera then
 * drives scanning. Surface callbacks keep hasSurface current, so initCamera runs either straight
 * from onResume or later from surfaceCreated. handleDecode beeps and vibrates as configured and
 * posts the scanned text to the handler as message 7; onPause stops the handler and releases the
 * camera.
 */
package com.obdafen.zxinglib.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.obdafen.zxinglib.R;
import com.obdafen.zxinglib.camera.CameraManager;
import com.obdafen.zxinglib.config.ZxingConfig;
import com.obdafen.zxinglib.view.ViewfinderView;

/**
 * Scans a QR code with the camera; the result goes back to the caller in extra codedContent.
 * Extra zxingConfig (ZxingConfig) sets the bottom bar, beep and vibration.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private ZxingConfig config;
    private ViewfinderView viewfinderView;
    private SurfaceView previewView;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private boolean hasSurface;
    private ToneGenerator toneGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_activity_capture);
        // Without the extra the defaults apply: bottom bar shown, beep and vibration on.
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        viewfinderView = findViewById(R.id.zxing_viewfinder);
        previewView = findViewById(R.id.zxing_preview);
        findViewById(R.id.zxing_bottom).setVisibility(config.isShowbottomLayout() ? View.VISIBLE : View.GONE);
        findViewById(R.id.zxing_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager on every resume, since onPause released the previous one's camera.
        cameraManager = new CameraManager();
        // When the surface outlived a pause, surfaceCreated won't fire again, so the camera opens
        // here; otherwise it waits for that callback.
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // The handler is stopped and dropped first, so initCamera builds a fresh one on the
            // next resume.
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        // While the surface still exists the callback stays registered; otherwise it is removed,
        // and onResume adds it again.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The tone generator lives as long as the screen: it is built on the first beep and
        // released only here.
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        // An existing handler is kept, so a repeated call opens nothing new. If the camera can't
        // open, no handler is made and scanning doesn't start.
        if (handler == null && cameraManager.openDriver(holder)) {
            handler = new CaptureActivityHandler(this, cameraManager);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null before the camera opened and after onPause; DecodeThread checks for null before it
     * posts a result.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /** A code was read: beep and vibrate as configured, and hand the text back. */
    public void handleDecode(Result result) {
        if (config.isPlayBeep()) {
            if (toneGenerator == null) {
                // Built on the first beep, then reused for later scans.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            // A 150 ms beep; the vibration below lasts 200 ms.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (config.isShake()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        Intent data = new Intent().putExtra("codedContent", result.getText());
        // Message 7 carries the result intent to the handler.
        handler.obtainMessage(7, data).sendToTarget();
    }

    /** 8: scanning goes on (the viewfinder shows), 9: it paused. */
    public void handleDecodeState(int state) {
        // Any state other than 8 hides the viewfinder, 9 included.
        viewfinderView.setVisibility(state == 8 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; hasSurface stays true until surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume then waits for surfaceCreated before it opens the camera.
        hasSurface = false;
    }
}
