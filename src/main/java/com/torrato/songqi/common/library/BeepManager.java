/*
 * Each call creates a fresh MediaPlayer for the beep sound and vibrates for 200 ms. If the player
 * can't be created, or there is no vibrator, that part is skipped silently.
 */
package com.torrato.songqi.common.library;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.torrato.songqi.deliver.R;

/**
 * Plays the short beep and vibrates, after a scan or a push.
 */
public class BeepManager {
    private static final long VIBRATE_DURATION = 200L;
    private final Context context;

    public BeepManager(Context context) {
        // Keeps the application context, so the manager holds no activity.
        this.context = context.getApplicationContext();
    }

    public void playBeepSoundAndVibrate() {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.beep);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Every call makes a new player, so each player releases itself when its beep
                    // ends.
                    mp.release();
                }
            });
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
