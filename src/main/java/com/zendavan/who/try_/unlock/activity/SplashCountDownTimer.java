package com.zendavan.who.try_.unlock.activity;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {
    final SplashScreenActivity activity;

    SplashCountDownTimer(SplashScreenActivity activity, long delay, long interval) {
        super(delay, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after the full delay (15 s), and again after a denial restarts it. It never opens
        // the main screen without both permissions; it requests the missing one instead.
        if(!activity.hasCameraPermission()) {
            activity.requestCameraPermission();
        }else if(activity.hasStoragePermission()){
            activity.openMainActivity();
        }else{
            activity.requestStoragePermission();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
