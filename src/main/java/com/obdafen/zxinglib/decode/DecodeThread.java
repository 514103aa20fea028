/*
 * Runs a looper thread that decodes camera preview frames with one MultiFormatReader, limited to
 * QR codes and UTF-8 text. The handler is created inside run, and getHandler blocks on a latch
 * until then, so the thread must be started before anyone asks for its handler. Each frame's
 * outcome goes back to the scan screen's current handler, and the reader reports candidate points
 * to the callback passed in while it searches.
 */
package com.obdafen.zxinglib.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.obdafen.zxinglib.android.CaptureActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames off the main thread. Its handler takes what 1 (a frame: byte[] NV21,
 * width arg1, height arg2) and what 5 (quit); it answers the scan screen's handler with what 3
 * (the Result) or what 2 (nothing found).
 */
public final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    /**
     * Used only from this thread's handler, one frame at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Counted down once the handler exists; getHandler waits on it.
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, ResultPointCallback pointCallback) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are looked for.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The reader reports candidate points to this callback while it searches a frame.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);
        reader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            // If interrupted while waiting, the interrupt flag is set again and the handler
            // returned may still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Bound to this thread's looper, so decoding runs here and not on the sender's thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == 5) {
                    // Quitting the looper lets loop return, so run ends and the thread finishes.
                    Looper.myLooper().quit();
                }
            }
        };
        // Counted down only after the handler is assigned, so a waiter never sees it null.
        ready.countDown();
        // Blocks here until message 5 quits the looper.
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is the luminance source: NV21 data starts with its luminance plane,
            // and no crop or mirroring is applied.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            // decodeWithState reuses the hints set once in the constructor.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            // reset runs after both success and failure, so each frame is decoded on its own.
            reader.reset();
        }
        Handler target = activity.getHandler();
        // Once the screen's handler is gone, for example after onPause, the outcome is dropped.
        if (target != null) {
            Message.obtain(target, result != null ? 3 : 2, result).sendToTarget();
        }
    }
}
