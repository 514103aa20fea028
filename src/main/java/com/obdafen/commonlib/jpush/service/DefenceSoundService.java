/*
 * Plays a sound in a loop from the "soundUrl" string extra of each start intent, as a started
 * service that nothing can bind to. The player is created in onCreate, reused by every start
 * command and released in onDestroy. A start that arrives while audio is playing only records the
 * new URL.
 */
package com.obdafen.commonlib.jpush.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.obdafen.commonlib.uiutils.LogUtils;

import java.io.IOException;

public class DefenceSoundService extends Service {
    private MediaPlayer player;
    private String soundUrl;

    private static String TAG="DefenceSoundService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY lets the system restart the service with a null intent; this check skips
        // playback in that case.
        if (intent != null) {
            soundUrl = intent.getStringExtra("soundUrl");
            playSound();
        }

        return START_STICKY;

    }

    /**
     * 循环播放 soundUrl 指向的音频，正在播放时忽略
     */
    private void playSound() {

        // A new URL sent during playback is stored in soundUrl but not played, and the current
        // loop keeps running.
        if(player.isPlaying()){
            LogUtils.info(TAG, "播放中,等待..");
            return;
        }

        try {
            // reset returns the reused player to its idle state, which setDataSource requires on
            // every call after the first.
            player.reset();
            player.setLooping(true);
            player.setDataSource(this,Uri.parse(soundUrl));
            // prepareAsync returns at once; playback begins only when the prepared callback calls
            // start.
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                player.start();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();

            }
            player.release();
            player = null;
        }
    }
}
