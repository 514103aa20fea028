/*
 * Plays a video file, named by the "filePath" extra, in a loop. The user either confirms with the
 * finish button or leaves with the back image.
 */
package com.obdafen.commonlib.ui.media;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.base.BaseActivity;

/**
 * 预览视频
 */

public class PreviewVideoActivity extends BaseActivity{

    private Button finishButton;
    private ImageView backImage;
    private VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("filePath");
        // Without a path, no layout is set and the activity stays open with nothing shown.
        if (path == null || "".equals(path)) return;
        setContentView(R.layout.common_activity_preview_video);
        finishButton = findViewById(R.id.imgFinish);
        backImage = findViewById(R.id.imgBack);
        videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(path);
        videoView.start();
        // The first completion restarts playback and turns looping on, so later plays repeat
        // inside the player.
        videoView.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        });

        finishButton.setOnClickListener(v -> {
            // Only this button reports RESULT_OK. Leaving through the back image finishes without
            // setting a result.
            setResult(RESULT_OK);
            finish();
        });
        backImage.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // the view is never set up when no file path was passed
        if (videoView != null) {
            videoView.suspend();
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            // Playback is paused when the activity leaves the foreground.
            videoView.pause();
        }
        super.onPause();
    }
}
