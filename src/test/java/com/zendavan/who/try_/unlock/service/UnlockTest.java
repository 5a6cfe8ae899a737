/*
 * Runs the intruder flow under Robolectric by sending device admin broadcasts straight to
 * MyDevicePolicyReceiver, which keeps its state in the "ShowIntruder" preferences and starts
 * services. Robolectric only records started services, so the tests take each intent from the
 * shadow application and run that service themselves. Capture goes through the JpegCamera shadow,
 * which hands over a red JPEG made in camera(). The tests then check the stored picture, the
 * count, and the notification, alarm and display intents.
 */
package com.zendavan.who.try_.unlock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.zendavan.who.try_.unlock.activity.MyDevicePolicyReceiver;
import com.zendavan.who.try_.unlock.activity.Spicy_Display_ImageActivity;
import com.zendavan.who.try_.unlock.activity.Spicy_MainActivity;
import com.zendavan.who.try_.unlock.config.StorageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = UnlockTest.JpegCamera.class)
public class UnlockTest {

    /** The camera hands over the JPEG that the test made. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        static byte[] jpeg;
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback picture) {
            // Runs the picture callback synchronously with the test's JPEG and ignores the shutter
            // and raw callbacks, so the whole capture happens inside the service's startCommand
            // call.
            picture.onPictureTaken(jpeg, camera);
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);
    private final MyDevicePolicyReceiver receiver = new MyDevicePolicyReceiver();

    @Before
    public void camera() {
        // storageDir and JpegCamera.jpeg are static and outlive a test, so both are set again
        // before every test, with storageDir inside this test's temporary folder.
        StorageConfig.storageDir = folder.getRoot().getPath() + "/pictures/";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The 64x48 red image gives the size and colour that the stored PNG is checked against
        // later.
        Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JpegCamera.jpeg = jpeg.toByteArray();
    }

    private void options(boolean notify, boolean sound) {
        // count starts at 2, so a failure shows as 3 and a reset as 0; commit() writes
        // synchronously, so the receiver reads these values.
        prefs.edit().putBoolean("isNotificationActivate", notify).putBoolean("isSoundAleretActivate", sound)
                .putInt("count", 2).commit();
    }

    private void failedUnlock() {
        // onReceive is called directly, so the receiver runs synchronously on the test thread.
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_FAILED));
        assertTrue(prefs.getBoolean("isFail", false));
        // getNextStartedService removes the intent from the queue, so later checks see only
        // services started after the capture.
        Intent capture = shadowOf(app).getNextStartedService();
        assertEquals(CaptureIntruderService.class.getName(), capture.getComponent().getClassName());
        // Building the service from the recorded intent and calling create and then startCommand
        // runs the capture here.
        Robolectric.buildService(CaptureIntruderService.class, capture).create().startCommand(0, 1);
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void failedUnlockStoresThePictureNotifiesAndSoundsTheAlarm() throws Exception {
        options(true, true);
        failedUnlock();

        // An empty default gives a File with no parent, so the next check fails if lastfile was
        // never written.
        File picture = new File(prefs.getString("lastfile", ""));
        assertEquals(new File(StorageConfig.storageDir), picture.getParentFile());
        // IMG_ followed by groups of 8, 6 and 3 digits, and a .png ending even though the camera
        // gave a JPEG.
        assertTrue(picture.getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.png"));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(picture)) {
            in.read(header);
        }
        // A PNG file begins with byte 0x89 followed by the letters PNG, so bytes 1 to 3 prove the
        // JPEG was re-encoded.
        assertEquals("PNG", new String(header, 1, 3, "US-ASCII"));
        Bitmap stored = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(64, stored.getWidth());
        assertEquals(48, stored.getHeight());
        // JPEG is lossy, so the centre pixel is checked within margins rather than as exact red.
        assertTrue(Color.red(stored.getPixel(32, 24)) > 200 && Color.blue(stored.getPixel(32, 24)) < 50);
        assertEquals(3, prefs.getInt("count", 0));
        assertEquals(1, notifications());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(Spicy_MainActivity.camera);
    }

    @Test
    public void failedUnlockWithOptionsOffOnlyStoresThePicture() {
        options(false, false);
        failedUnlock();
        // failedUnlock already took the capture intent, so with both options off no further
        // service may be queued.
        assertTrue(new File(prefs.getString("lastfile", "")).exists());
        assertEquals(0, notifications());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void successfulUnlockShowsTheLastPictureOnlyWithDirectShow() {
        // lastfile names a path that is never created, because only the string is passed on.
        prefs.edit().putBoolean("isFail", true).putBoolean("isIntrudershowDerectActivate", false)
                .putString("lastfile", "/pictures/IMG_1.png").commit();
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        // Without direct show, the failure flag stays set and nothing is started.
        assertTrue(prefs.getBoolean("isFail", false));
        assertNull(shadowOf(app).getNextStartedService());

        prefs.edit().putBoolean("isIntrudershowDerectActivate", true).commit();
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        // The default of true makes this check pass only when false was stored.
        assertFalse(prefs.getBoolean("isFail", true));
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(ShowIntruderService.class.getName(), show.getComponent().getClassName());

        Robolectric.buildService(ShowIntruderService.class, show).create().startCommand(0, 1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(Spicy_Display_ImageActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("/pictures/IMG_1.png", screen.getStringExtra("imagePath"));
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void successfulUnlockWithSoundAlertResetsCountAndStopsTheAlarm() {
        options(false, false);
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        // With the sound alert off, count keeps its preset value of 2 and no service is stopped.
        assertEquals(2, prefs.getInt("count", 0));
        assertNull(shadowOf(app).getNextStoppedService());

        options(false, true);
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        // The default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(0, prefs.getInt("count", -1));
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void alarmLoopsUntilStopped() {
        Uri alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // ShadowMediaPlayer needs media info registered for the alarm URI before it can play; here
        // that is a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceController<AlarmService> controller = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        MediaPlayer player = controller.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        controller.destroy();
        // END is the state a MediaPlayer reaches after release(), so destroying the service must
        // release the player.
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player)).getState());
    }

    @Test
    public void deviceAdminMessages() {
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Device Admin is now enabled"));
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Device Admin Disabled"));
        assertEquals("Requesting to disable Device Admin", receiver.onDisableRequested(app, new Intent()));
    }
}
