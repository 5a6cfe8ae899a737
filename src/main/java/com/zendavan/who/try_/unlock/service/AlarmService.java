/*
 * One MediaPlayer lives in a field from the first start until destroy. Further starts while it
 * exists change nothing, and destroy stops, releases and clears it so that a later start builds a
 * fresh one.
 */
package com.zendavan.who.try_.unlock.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.IBinder;

/**
 * Plays the phone's alarm sound in a loop from the capture of an intruder until
 * MyDevicePolicyReceiver stops it at the next successful unlock.
 */
public class AlarmService extends Service {

    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            // create gives null when the sound can't be prepared; the service then keeps running
            // without sound.
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
        // If the system kills the service it restarts it with a null intent, which is never read
        // here, so the alarm resumes.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
