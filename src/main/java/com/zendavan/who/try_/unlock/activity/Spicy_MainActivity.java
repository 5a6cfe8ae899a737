/*
 * Home screen for turning protection on and off and for setting three switches stored in the
 * "ShowIntruder" preferences, which MyDevicePolicyReceiver reads on unlock events. Turning
 * protection on asks the system to make MyDevicePolicyReceiver a device admin. The toggle text and
 * icon follow the result in onActivityResult and are refreshed from the real admin state in each
 * onResume. Click and switch handling sits in separate listener classes that receive this
 * activity. An interstitial ad is loaded at start and shown, when ready, on leaving for the
 * gallery or on the first back press.
 */
package com.zendavan.who.try_.unlock.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendavan.who.try_.unlock.R;
import com.zendavan.who.try_.unlock.config.StorageConfig;
import com.zendavan.who.try_.unlock.custom.CustomTextView;
import com.zendavan.who.try_.unlock.custom.MyCheckbox;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Spicy_MainActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult for the admin-activation screen.
     */
    protected static final int REQUEST_DEVICE_ADMIN = 1;

    public static Camera camera;

    RelativeLayout rootLayout;
    SharedPreferences prefs;
    CustomTextView toggleText;

    ImageView helpButton;
    Button actionButton;
    LinearLayout topRow;
    LinearLayout middleRow;
    LinearLayout bottomRow;

    ImageView toggleIcon;
    MyCheckbox soundCheckbox;
    MyCheckbox notificationCheckbox;
    MyCheckbox intruderCheckbox;

    /**
     * Mirrors the admin state shown on the toggle; set in onActivityResult and onResume.
     */
    boolean adminActive = false;
    boolean notificationEnabled;
    boolean intruderShowEnabled;
    boolean soundAlertEnabled;

    ComponentName adminComponent;
    DevicePolicyManager devicePolicyManager;
    static boolean cameraActive;

    Context appContext;

    private static final String TAG = "DevicePolicyAdmin";
    MediaPlayer alarmPlayer;
    int alarmCount;
    /**
     * Counts back presses for the press-twice-to-exit rule in onBackPressed.
     */
    int backPressCount;
    InterstitialAd interstitialAd;

    final void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the system screen that asks the user to activate MyDevicePolicyReceiver, with the
     * app's explanation text; the answer returns to onActivityResult under REQUEST_DEVICE_ADMIN.
     */
    final void requestDeviceAdmin() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.admin_add_explanation));
        startActivityForResult(intent, REQUEST_DEVICE_ADMIN);
    }

    /**
     * Finishing here means the gallery's back action relaunches this screen through an explicit
     * start.
     */
    final void openIntruderList() {

        startActivity(new Intent(Spicy_MainActivity.this, Spicy_All_IntruderActivity.class));

        // show the interstitial ad when it is ready
        if (interstitialAd.isLoaded())
            interstitialAd.show();

        finish();

    }

    private boolean isAdminActive() {
        return devicePolicyManager.isAdminActive(adminComponent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request changes nothing here; onResume still shows the actual state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DEVICE_ADMIN:
                    adminActive = true;
                    toggleText.setText("Turn OFF");
                    toggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.off_icon_green));
                    Log.v(TAG, "Enabling Policies Now");
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Trace: at count 0 the ad is shown if loaded, a toast appears and the count becomes 1. At
        // 1 the activity goes back, and the count is reset to 0 and then incremented to 1 again.
        if (backPressCount == 0) {

            if (interstitialAd.isLoaded())
                interstitialAd.show();

            Toast.makeText(this, "Press one more back to exit", Toast.LENGTH_SHORT).show();

        } else if (backPressCount == 1) {

            super.onBackPressed();
            backPressCount = 0;
        }
        backPressCount++;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad is created and starts loading before any listener can try to show it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new MainAdListener(this));
        loadInterstitialAd();

        soundCheckbox = (MyCheckbox) findViewById(R.id.check_play_sound);
        notificationCheckbox = (MyCheckbox) findViewById(R.id.notification_sound_check);
        intruderCheckbox = (MyCheckbox) findViewById(R.id.atomatic_show_check);
        rootLayout = (RelativeLayout) findViewById(R.id.header_layout);
        toggleText = (CustomTextView) findViewById(R.id.toggle_text);
        toggleIcon = (ImageView) findViewById(R.id.btnHideIcon);
        toggleIcon.setOnClickListener(new MainProtectToggleListener(this));
        bottomRow = (LinearLayout) findViewById(R.id.bottomRow);
        topRow = (LinearLayout) findViewById(R.id.top_row);
        middleRow = (LinearLayout) findViewById(R.id.middleRow);
        actionButton = (Button) findViewById(R.id.btn_intruder);
        actionButton.setOnClickListener(new MainClickListener(this));
        helpButton = (ImageView) findViewById(R.id.helpButton);
        StorageConfig.firstValue = 0;

        // The three switches start from the stored values and default to off.
        prefs = getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);
        notificationEnabled = prefs.getBoolean("isNotificationActivate", false);
        intruderShowEnabled = prefs.getBoolean("isIntrudershowDerectActivate", false);
        soundAlertEnabled = prefs.getBoolean("isSoundAleretActivate", false);
        // Checked states are restored before the change listeners are attached, so restoring them
        // triggers no listener.
        notificationCheckbox.setChecked(notificationEnabled);
        intruderCheckbox.setChecked(intruderShowEnabled);
        soundCheckbox.setChecked(soundAlertEnabled);
        helpButton.setOnClickListener(new MainHelpClickListener(this));

        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Identifies the receiver used both for the admin request and for isAdminActive.
        adminComponent = new ComponentName(this, MyDevicePolicyReceiver.class);

        // Records "Home" under "flow", overwriting the "Intruder" value the gallery writes.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("flow", "Home");
        editor.commit();
        // The player is created here and released in onDestroy.
        alarmPlayer = new MediaPlayer();
        notificationCheckbox.setOnCheckedChangeListener(new MainNotificationSwitchListener(this));
        soundCheckbox.setOnCheckedChangeListener(new MainSoundAlertSwitchListener(this));
        intruderCheckbox.setOnCheckedChangeListener(new MainDirectShowSwitchListener(this));

    }

    /**
     * Runs after onActivityResult and on every return to the screen, so the toggle follows the
     * system's admin state even if admin was removed elsewhere. The status bar colour is set only
     * in the inactive branch.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isAdminActive()) {

            adminActive = true;
            toggleText.setText("Turn OFF");
            toggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.off_icon_green));
        } else {
            adminActive = false;
            toggleText.setText("Turn ON");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.bgcolor));
            toggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.on_icon));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alarmPlayer.release();
    }

    /**
     * Shows the info layout in a dialog whose window is transparent, full width and as tall as its
     * content. The attributes are copied first so only those fields change, and the OK view's
     * listener is given the dialog.
     */
    public void showInfoDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_info);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new MainDialogClickListener(this, dialog));
        dialog.show();

    }

}
