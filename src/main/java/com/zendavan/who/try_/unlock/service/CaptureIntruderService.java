/*
 * onStartCommand opens the front camera into the static camera field shared with
 * Spicy_MainActivity, starts an off-screen preview and asks for a picture. The picture later
 * arrives in onPictureTaken, so the service stays alive between the two calls. onPictureTaken
 * frees the camera, decodes the JPEG bytes, re-encodes them as PNG and raises the stored count. It
 * then starts the notification and AlarmService as the options say. Every path, including each
 * failure, ends in stopSelf.
 */
package com.zendavan.who.try_.unlock.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;

import com.zendavan.who.try_.unlock.R;
import com.zendavan.who.try_.unlock.activity.Spicy_All_IntruderActivity;
import com.zendavan.who.try_.unlock.activity.Spicy_MainActivity;
import com.zendavan.who.try_.unlock.config.StorageConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Started by MyDevicePolicyReceiver on a failed unlock: takes a front camera picture without a
 * visible preview, stores it as IMG_<capture time>.png in StorageConfig.storageDir, then notifies
 * and sounds the alarm as the "ShowIntruder" options say.
 */
public class CaptureIntruderService extends Service implements Camera.PictureCallback {

    /**
     * One fixed id, so a new capture's notification replaces the previous one instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The camera goes into the static field so that releaseCamera, on any path, releases
            // and clears the same object.
            Spicy_MainActivity.camera = Camera.open(frontCameraId());
            // The preview goes to an off-screen texture, so nothing shows on the lock screen.
            Spicy_MainActivity.camera.setPreviewTexture(new SurfaceTexture(0));
            // The preview must be running before takePicture; the picture comes back
            // asynchronously through onPictureTaken.
            Spicy_MainActivity.camera.startPreview();
            // Only the third callback, for the compressed JPEG picture, is given; there is no
            // shutter or raw callback.
            Spicy_MainActivity.camera.takePicture(null, null, this);
        } catch (Exception e) {
            Log.e("capture", "camera failed", e);
            releaseCamera();
            stopSelf();
        }
        // Not sticky: a capture killed by the system is not started again.
        return START_NOT_STICKY;
    }

    /**
     * Scans ids 0 to n-1 and returns the first front-facing camera; with none it returns 0, the
     * first camera whatever way it faces.
     */
    private int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                return id;
        }
        return 0;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera is freed before any step that can return early, so every path below leaves it
        // released.
        releaseCamera();
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray gives null when the bytes are not a readable image.
        if (picture == null) {
            Log.e("capture", "no picture from the camera");
            stopSelf();
            return;
        }

        File dir = new File(StorageConfig.storageDir);
        dir.mkdirs();
        // Locale.US keeps the digits ASCII on every device. The fixed-width fields make the names
        // sort in time order, and the milliseconds keep two captures within one second apart.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + time + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            Log.e("capture", "picture not stored", e);
            stopSelf();
            return;
        }

        SharedPreferences prefs = getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);
        // The count starts from 0 when unset, so the first stored picture makes it 1.
        int count = prefs.getInt("count", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastfile", file.getAbsolutePath());
        editor.putInt("count", count);
        // commit writes to disk before returning, unlike apply.
        editor.commit();

        // Both options count as off when they were never written.
        if (prefs.getBoolean("isNotificationActivate", false))
            notifyIntruder(count);
        // AlarmService keeps its own player, so the sound outlives this service, which stops just
        // below.
        if (prefs.getBoolean("isSoundAleretActivate", false))
            startService(new Intent(this, AlarmService.class));

        stopSelf();
    }

    private void notifyIntruder(int count) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent that opens the
        // picture list.
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, Spicy_All_IntruderActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The running count fills the intruder_caught text; tapping opens the list and auto-cancel
        // then removes the notification.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.sc_unprotected)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.intruder_caught, count))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    private void releaseCamera() {
        if (Spicy_MainActivity.camera != null) {
            Spicy_MainActivity.camera.release();
            Spicy_MainActivity.camera = null;
        }
    }
}
