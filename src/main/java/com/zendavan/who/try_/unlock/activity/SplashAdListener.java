package com.zendavan.who.try_.unlock.activity;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashScreenActivity activity;

    SplashAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded() {
        // Permissions come first, camera then storage. The ad is shown only once both are granted,
        // and not once the splash has finished.
        if(activity.isFinishing())
            return;
        if(!activity.hasCameraPermission())
        {
            activity.requestCameraPermission();
        }else if(!activity.hasStoragePermission())
        {
            activity.requestStoragePermission();
        }else{
            if(activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                activity.cancelTimer();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // After a failed load, wait 3 s (3000 ms), then carry on without the ad.
        new Handler().postDelayed(new SplashDelayedRunnable(this) , 3000);
    }

    @Override
    public void onAdClosed() {
        activity.openMainActivity();
    }
}
