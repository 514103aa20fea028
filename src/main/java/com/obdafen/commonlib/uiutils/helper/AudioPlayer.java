/*
 * A single shared instance owns at most one MediaPlayer. Every method is synchronized on that
 * instance, so play and stop calls from different threads cannot interleave.
 */
package com.obdafen.commonlib.uiutils.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.obdafen.commonlib.uiutils.LogUtils;

import java.io.IOException;

/**
 * Plays one sound at a time (the alarm tone), optionally looping, until stopped.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Stops what plays now and plays the sound at the Uri. */
    public synchronized void play(Context context, Uri uri, boolean loop) {
        // Releases any earlier player first, so a new sound never overlaps the last one.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            LogUtils.error("AudioPlayer", "cannot play " + uri + ": " + e);
            // On a bad Uri or a failed prepare, the half-built player is released and the field
            // set back to null, so isPlaying() reports false.
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
