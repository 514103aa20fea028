/*
 * Reads the video location from the intent and closes at once when it is missing; otherwise it
 * starts the VideoView immediately. The pause and destroy hooks pause and then stop playback along
 * with the screen.
 */
package com.obdafen.commonlib.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.base.BaseActivity;

/**
 * Plays one video (a URL or a local path, extra send_intent_key01) full screen with the player's
 * controls; back closes it.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("send_intent_key01");
        // Finishing before setContentView leaves videoView null, which is why onPause and
        // onDestroy check it.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.common_activity_video_play);
        videoView = findViewById(R.id.video_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
