package com.obdafen.commonlib.ui.media;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.obdafen.commonlib.base.BaseActivity;

/**
 * Plays the video whose URL or path is the extra "send_intent_key01", full screen.
 */
public class VideoPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("send_intent_key01")));
        videoView.start();
    }
}
