/*
 * Reads "lastfile" from the "ShowIntruder" preferences, passes it as the "imagePath" extra to
 * Spicy_Display_ImageActivity and stops at once. When no capture was ever stored, the path passed
 * is empty.
 */
package com.zendavan.who.try_.unlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zendavan.who.try_.unlock.activity.Spicy_Display_ImageActivity;

/**
 * Started by MyDevicePolicyReceiver on the successful unlock after a failed one: shows the last
 * captured picture ("lastfile").
 */
public class ShowIntruderService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent show = new Intent(this, Spicy_Display_ImageActivity.class);
        // These are the same preference file and key that CaptureIntruderService writes, and the
        // same extra name that DisplayImageTest opens the viewer with.
        show.putExtra("imagePath", getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE).getString("lastfile", ""));
        // A service has no task of its own to start the screen in.
        show.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(show);
        // Nothing is left to do once the screen has started, so the service stops in the same
        // call.
        stopSelf();
        return START_NOT_STICKY;
    }
}
