/*
 * Splash screen. On first launch it writes default values into the ShowIntruder preferences, then
 * starts an interstitial load and a countdown. The ad listener, the timer's onFinish and the
 * permission result each ask for camera and then storage permission before either showing the ad
 * or opening the main activity. cancelTimer nulls countDownTimer, and a null timer is how
 * onRequestPermissionsResult and onStop tell that the splash is done. If the screen stops while
 * the timer is still set, onStop ends the whole process.
 */
package com.zendavan.who.try_.unlock.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;

import com.zendavan.who.try_.unlock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends Spicy_CommonActivity {



    // Member variables
    SharedPreferences prefs;
    /**
     * Countdown length in milliseconds: 15000 gives a 15 s wait.
     */
    private static int splashDelay = 15000;
    InterstitialAd interstitialAd;
    /**
     * Non-null only while the splash is still waiting; cancelTimer sets it to null.
     */
    CountDownTimer countDownTimer;
    /**
     * Both permission requests share this code, so the result handler cannot tell which one was
     * answered and re-checks both permissions.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.sc_activity_splash_screen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.main_header_color_dark_70));
        }

        prefs = getSharedPreferences("ShowIntruder",
                Spicy_MainActivity.MODE_PRIVATE);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The firstTime marker lives in the default preferences, while the settings it guards live
        // in ShowIntruder. It reads false until the defaults below have been written once.
        boolean firstTime = pref.getBoolean("firstTime", false);
        if (!firstTime) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isNotificationActivate", true);
            editor.putBoolean("isSoundAleretActivate", false);
            editor.putBoolean("isIntrudershowDerectActivate", false);
            editor.putBoolean("isFail", false);
            editor.putString("flow", "");
            editor.putString("lastfile", "");
            editor.putInt("count", 0);
            editor.commit();

            // The marker is committed only after the defaults, so a run that stops in between
            // writes the defaults again next time.
            SharedPreferences.Editor editorFirst = pref.edit();
            editorFirst.putBoolean("firstTime", true);
            editorFirst.commit();
        }


        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.FULL_AD));

        interstitialAd.setAdListener(new SplashAdListener(this));

        loadInterstitialAd();

        // Ticks every 1000 ms for splashDelay. SplashCountDownTimer ignores ticks and acts only in
        // onFinish.
        countDownTimer = new SplashCountDownTimer(this, splashDelay, 1000);
        countDownTimer.start();

    }

    final void openMainActivity()
    {
        startActivity(new Intent(SplashScreenActivity.this, Spicy_MainActivity.class));
        // Cancelling also nulls countDownTimer, so the onStop that follows startActivity and
        // finish does not reach System.exit.
        cancelTimer();
        finish();
    }

    final void cancelTimer()
    {
        // The null check makes repeat calls do nothing, since several paths call this one after
        // another.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    final boolean hasCameraPermission()
    {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    final boolean hasStoragePermission()
    {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    final void requestCameraPermission()
    {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }

    final void requestStoragePermission()
    {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Both requests use code 1, so each grant restarts the chain: camera, then storage, then the
     * ad or the main screen. A denial or an empty result runs the timer again, which asks once more
     * when it ends.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ask for the next missing permission, else show the ad or move on
                    if(!this.hasCameraPermission())
                    {
                        this.requestCameraPermission();
                    }else if(!this.hasStoragePermission()){
                        this.requestStoragePermission();
                    }else{
                        if(interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // The timer is stopped so it cannot open the main screen under the ad.
                            // SplashAdListener.onAdClosed() opens it instead.
                            cancelTimer();
                        }else{
                            Log.e("1","3");
                            openMainActivity();
                        }

                    }


                } else if(countDownTimer != null) {
                    // Cancel then start runs the full 15 s countdown again from now rather than
                    // resuming it.
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                return;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(countDownTimer != null){
            cancelTimer();
            // Reached only when no path has called cancelTimer yet. The whole process exits, not
            // just this activity.
            System.exit(0);
        }

    }





}
