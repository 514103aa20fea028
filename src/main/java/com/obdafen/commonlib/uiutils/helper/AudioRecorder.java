package com.obdafen.commonlib.uiutils.helper;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Voice recordings (kept in a folder under the app's cache) and the player of the one being
 * listened to.
 */
public class AudioRecorder {

    private static AudioRecorder instance;

    private MediaPlayer player;

    public static synchronized AudioRecorder getInstance(Context context, String dirName) {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /** Stops playing a recording, if one plays. */
    public synchronized void stopPlaying() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
