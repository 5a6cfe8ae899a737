/*
 * Robolectric tests for SplashScreenActivity. With camera and storage granted, it waits out the ad
 * and then hands over to Spicy_MainActivity, writing first-run defaults into "ShowIntruder".
 * Without them it asks for the camera, then for storage, and finishes only after both are granted.
 * Two tests guard the hand-over timing: a timer that finishes early still starts the main screen
 * just once, and a storage refusal after the timer has ended leads to a new request.
 */
package com.zendavan.who.try_.unlock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withPermissionsGrantedOpensMainScreenWithFirstRunDefaults() {
        // Both permissions are granted up front, so no request interrupts the hand-over.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);

        // the ad fails, the splash waits 3 s, then hands over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(Spicy_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Mode 0 is MODE_PRIVATE, the same preference file the other screens and services use.
        SharedPreferences prefs = app.getSharedPreferences("ShowIntruder", 0);
        // The first-run defaults are notifications on, sound and automatic show off, and a count
        // of 0.
        assertTrue(prefs.getBoolean("isNotificationActivate", false));
        assertFalse(prefs.getBoolean("isSoundAleretActivate", true));
        assertFalse(prefs.getBoolean("isIntrudershowDerectActivate", true));
        assertEquals(0, prefs.getInt("count", -1));
    }

    @Test
    public void asksForCameraThenStorageBeforeOpeningMainScreen() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        // With nothing granted, the camera is the first permission requested once the 3 s have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 with result 0, PERMISSION_GRANTED; the grant on the app first makes the
        // activity's own check agree with the result.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        // Storage is asked only after the camera is granted, and the splash keeps waiting
        // meanwhile.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(splash.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // Once both are granted, it hands over and finishes without any further idling.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLateAdFailureOpensNoSecondMainScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Idling without moving the clock lets the ad fail, which schedules the 3 s hand-over.
        shadowOf(Looper.getMainLooper()).idle();
        // the timer ends within the 3 s that follow the ad's failure
        shadowOf(splash.countDownTimer).invokeFinish();
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // When the delayed hand-over then runs, it must start nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aDenialAfterTheTimerEndedIsAskedAgain() {
        // Switches Robolectric to the real CountDownTimer, driven by the looper clock, so that
        // idling 16 s lets the timer run to its end.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        try {
            // Only the camera is granted, so storage is the permission still to ask for once the
            // timer ends.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
            ShadowActivity shadow = shadowOf(splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            // Keeps the request made when the timer ended, to tell it apart from any later one.
            ShadowActivity.PermissionsRequest timerRequest = shadow.getLastRequestedPermission();

            // The storage request is refused with -1, PERMISSION_DENIED.
            splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            // A request object other than the kept one shows that the refusal led to a new
            // request.
            assertNotSame(timerRequest, shadow.getLastRequestedPermission());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            // The property applies to the whole process, so it is cleared in finally to let other
            // tests keep the shadow timer even if this one fails.
            System.clearProperty("robolectric.useRealCountDownTimer");
        }
    }
}
