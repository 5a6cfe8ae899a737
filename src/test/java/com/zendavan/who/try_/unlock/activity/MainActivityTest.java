/*
 * Robolectric tests for Spicy_MainActivity. The protection toggle is checked against the shadow
 * DevicePolicyManager: turning it on passes through the info dialog's OK to an
 * ACTION_ADD_DEVICE_ADMIN request for MyDevicePolicyReceiver, and the label follows whether that
 * receiver is an active admin. The check boxes are checked through the "ShowIntruder" preferences
 * that CaptureIntruderService reads. Further tests cover help, the double back press and the link
 * to the picture list.
 */
package com.zendavan.who.try_.unlock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.zendavan.who.try_.unlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the component the activity must name in its admin request; the shadow policy marks
     * this same component active.
     */
    private final ComponentName admin = new ComponentName(app, MyDevicePolicyReceiver.class);
    private final DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);

    private static String toggleText(Activity activity) {
        // The label shows the action on offer: "Turn ON" while protection is off and "Turn OFF"
        // while it is on.
        return ((TextView) activity.findViewById(R.id.toggle_text)).getText().toString();
    }

    @Test
    public void turningProtectionOnAsksForDeviceAdmin() {
        // Built through a controller rather than setupActivity, so the same instance can be paused
        // and resumed later.
        ActivityController<Spicy_MainActivity> controller = Robolectric.buildActivity(Spicy_MainActivity.class).setup();
        Spicy_MainActivity main = controller.get();
        assertEquals("Turn ON", toggleText(main));

        // While protection is off, the toggle first shows the info dialog; its OK closes the
        // dialog and starts the admin request.
        main.findViewById(R.id.btnHideIcon).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.ok).performClick();
        assertFalse(info.isShowing());
        // The request is started for a result, so the label changes only once that result comes
        // back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // The shadow makes the admin active by hand, as accepting the system screen would.
        shadowOf(policy).setActiveAdmin(admin);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Turn OFF", toggleText(main));

        // onResume reads the real state again
        policy.removeActiveAdmin(admin);
        controller.pause().resume();
        assertEquals("Turn ON", toggleText(main));
    }

    @Test
    public void refusedAdminRequestLeavesProtectionOff() {
        Spicy_MainActivity main = Robolectric.setupActivity(Spicy_MainActivity.class);
        // Calls requestDeviceAdmin directly, without the dialog; the answer is a cancel and no
        // admin is made active.
        main.requestDeviceAdmin();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Turn ON", toggleText(main));
    }

    @Test
    public void turningProtectionOffRemovesAdmin() {
        // The admin is active before the activity starts, so the first label is already "Turn
        // OFF".
        shadowOf(policy).setActiveAdmin(admin);
        Spicy_MainActivity main = Robolectric.setupActivity(Spicy_MainActivity.class);
        assertEquals("Turn OFF", toggleText(main));

        main.findViewById(R.id.btnHideIcon).performClick();
        // Turning off removes the admin at once, with no dialog shown.
        assertFalse(policy.isAdminActive(admin));
        assertEquals("Turn ON", toggleText(main));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void checkBoxesWriteTheirOptionsAndShowThemAgain() {
        SharedPreferences prefs = app.getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);
        // The count is left from earlier; ticking the notification box resets it to 0, as the
        // assertion below shows.
        prefs.edit().putInt("count", 5).commit();
        Spicy_MainActivity main = Robolectric.setupActivity(Spicy_MainActivity.class);

        // With nothing stored, each box starts unticked; each click ticks it and writes its key at
        // once.
        main.findViewById(R.id.notification_sound_check).performClick();
        main.findViewById(R.id.check_play_sound).performClick();
        main.findViewById(R.id.atomatic_show_check).performClick();
        assertTrue(prefs.getBoolean("isNotificationActivate", false));
        assertEquals(0, prefs.getInt("count", -1));
        assertTrue(prefs.getBoolean("isSoundAleretActivate", false));
        assertTrue(prefs.getBoolean("isIntrudershowDerectActivate", false));

        main.findViewById(R.id.check_play_sound).performClick();
        assertFalse(prefs.getBoolean("isSoundAleretActivate", true));
        main.findViewById(R.id.notification_sound_check).performClick();
        assertFalse(prefs.getBoolean("isNotificationActivate", true));

        // A fresh activity reads the options back: notification and sound were turned off again,
        // while automatic show stays on.
        Spicy_MainActivity again = Robolectric.setupActivity(Spicy_MainActivity.class);
        assertFalse(again.notificationCheckbox.isChecked());
        assertFalse(again.soundCheckbox.isChecked());
        assertTrue(again.intruderCheckbox.isChecked());
    }

    @Test
    public void helpOpensTheInfoDialog() {
        Spicy_MainActivity main = Robolectric.setupActivity(Spicy_MainActivity.class);
        main.findViewById(R.id.helpButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondBackExits() {
        Spicy_MainActivity main = Robolectric.setupActivity(Spicy_MainActivity.class);
        // The first back only shows a toast and keeps the screen open; the second back finishes
        // it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press one more back to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void buttonOpensThePictureList() {
        Spicy_MainActivity main = Robolectric.setupActivity(Spicy_MainActivity.class);
        // Opening the list also finishes the main screen.
        main.findViewById(R.id.btn_intruder).performClick();
        assertEquals(Spicy_All_IntruderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
