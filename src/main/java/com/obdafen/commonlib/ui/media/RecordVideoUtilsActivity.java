/*
 * Runs one camera session per resume: onResume opens the camera and adds a preview, the button
 * toggles recording, and onPause tears both down. The camera is unlocked for the recorder while
 * recording and locked again afterwards. filePath is shared by the record, preview and result
 * steps, so a discarded take can always be found and deleted.
 */
package com.obdafen.commonlib.ui.media;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the camera into extra outFilePath (a .mp4 path, or a dir that gets a new
 * file). Stopping opens PreviewVideoActivity; once the user confirms the video there, this finishes
 * with RESULT_OK and the file's path in send_intent_key01. Going back from the preview deletes the
 * take and records again.
 */
public class RecordVideoUtilsActivity extends BaseActivity {
    /**
     * Request code by which onActivityResult recognises the preview's answer.
     */
    private static final int REQUEST_PREVIEW = 1;

    private FrameLayout previewContainer;
    private Button recordButton;
    private Camera camera;
    private MediaRecorder recorder;
    private CameraPreview preview;
    private String filePath;
    /**
     * Set by stopRecorder: true only when recorder.stop succeeded, meaning the file holds a usable
     * take.
     */
    private boolean recorded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_record_video);
        previewContainer = findViewById(R.id.camera_preview);
        recordButton = findViewById(R.id.btn_record);
        // recorder is non-null only while recording, so it doubles as the record/stop toggle
        // state.
        recordButton.setOnClickListener(v -> {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws when the camera is busy or not permitted, and returns null when
            // there is no back-facing camera; both end in the toast and finish below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showToast(App.getResString(R.string.common_camera_unavailable));
            finish();
            return;
        }
        // Rotates the preview by 90 degrees; setOrientationHint(90) in startRecording gives the
        // saved video the same rotation.
        camera.setDisplayOrientation(90);
        preview = new CameraPreview(this, camera, false);
        previewContainer.addView(preview);
    }

    @Override
    protected void onPause() {
        // Leaving mid-take stops the recorder and deletes the partial file, so a later resume
        // starts with no half-written take.
        if (recorder != null) {
            stopRecorder();
            new File(filePath).delete();
        }
        previewContainer.removeAllViews();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * Example: outFilePath "/x/a.mp4" is used as is after creating "/x"; outFilePath "/x" gives
     * "/x/VID_<millis>.mp4"; no extra uses VIDEO_DIR the same way.
     */
    private String newFilePath() {
        String out = getIntent().getStringExtra("outFilePath");
        if (out != null && out.endsWith(".mp4")) {
            new File(out).getParentFile().mkdirs();
            return out;
        }
        File dir = new File(out == null ? AppConstants.VIDEO_DIR : out);
        dir.mkdirs();
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    private void startRecording() {
        filePath = newFilePath();
        recorder = new MediaRecorder();
        // MediaRecorder.setCamera needs the camera unlocked; stopRecorder locks it again so the
        // preview can use it.
        camera.unlock();
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(size.width, size.height);
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            recorder.setOutputFile(filePath);
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.setOrientationHint(90);
            recorder.prepare();
            recorder.start();
            recordButton.setText(R.string.common_record_stop);
        } catch (IOException | RuntimeException e) {
            // A failure in setup, prepare or start rolls back through stopRecorder, which releases
            // the recorder, relocks the camera and resets the button.
            stopRecorder();
            ToastUtils.showToast(App.getResString(R.string.common_camera_unavailable));
        }
    }

    private void stopRecorder() {
        recorded = false;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example on a tap straight after start.
            recorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            // stopped before any frame was written
        }
        recorder.release();
        recorder = null;
        camera.lock();
        recordButton.setText(R.string.common_record_start);
    }

    private void stopRecording() {
        stopRecorder();
        // A take with no data is deleted, and the screen stays ready to record again.
        if (!recorded) {
            new File(filePath).delete();
            return;
        }
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra("filePath", filePath);
        // filePath stays set until the preview answers, so onActivityResult can return or delete
        // that file.
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PREVIEW) {
            return;
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("send_intent_key01", filePath));
            finish();
        } else {
            // Any non-OK answer discards the take; the activity stays open, and onResume reopens
            // the camera to record again.
            new File(filePath).delete();
        }
    }
}
