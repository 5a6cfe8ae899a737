package com.zendavan.who.try_.unlock.activity;

import android.util.Log;

class SplashDelayedRunnable implements Runnable {

    final SplashAdListener adListener;

    SplashDelayedRunnable(SplashAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        // Same order as the timer: camera first, then storage. Only with both granted does it stop
        // the timer and open the main screen. Nothing is done once the splash has finished.
        if(adListener.activity.isFinishing())
            return;
        if(!adListener.activity.hasCameraPermission()) {
            adListener.activity.requestCameraPermission();
        } else if(adListener.activity.hasStoragePermission()){
            Log.e("1","1");
            adListener.activity.cancelTimer();
            adListener.activity.openMainActivity();
        } else {
            adListener.activity.requestStoragePermission();
        }
    }
}
