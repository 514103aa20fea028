/*
 * Drives a preview-and-decode loop between the camera and a separate decode thread, tracked by a
 * three-value state. The constructor starts the thread and the preview, then requests the first
 * frame. Message code 3 stores a decode result and passes it to the activity, code 2 requests
 * another frame, and code 6 restarts only after a result. quitSynchronously stops the camera,
 * tells the decode thread to quit and drops queued result messages.
 */
package com.obdafen.zxinglib.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.obdafen.zxinglib.camera.CameraManager;
import com.obdafen.zxinglib.decode.DecodeThread;
import com.obdafen.zxinglib.view.ViewfinderResultPointCallback;

public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;
    private final CameraManager cameraManager;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, new ViewfinderResultPointCallback(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets the guard in restartPreviewAndDecode pass on the constructor's
        // first call.
        state = State.SUCCESS;

        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), 5);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to end; an interrupt is swallowed and
            // shutdown continues.
            decodeThread.join(500);
        } catch (InterruptedException e) {

        }

        // Drops queued codes 3 and 2 so a late result does not reach the activity after shutdown.
        removeMessages(3);
        removeMessages(2);
    }

    public void restartPreviewAndDecode() {
        // The guard means a frame is only requested after a delivered result or during setup; in
        // PREVIEW or DONE the call does nothing, so no duplicate request is queued.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
            activity.drawViewfinder();
        }

    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what != 2) {
            if (what != 3) {
                switch (what) {
                    case 6:
                        restartPreviewAndDecode();
                        break;
                    case 7:
                        // -1 is Activity.RESULT_OK; message.obj must be an Intent or the cast
                        // throws.
                        activity.setResult(-1, (Intent) message.obj);
                        activity.finish();
                        break;
                    case 8:
                        activity.handleDecodeState(8);
                        break;
                    case 9:
                        activity.handleDecodeState(9);
                        break;
                    default:
                        break;
                }
            } else {
                // Moving to SUCCESS lets a later code 6 request the next frame.
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj);
            }
        } else {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
        }
    }
}
