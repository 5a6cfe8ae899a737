package com.zendavan.who.try_.unlock.activity;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final Spicy_MainActivity activity;

    MainAdListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Each close starts the next interstitial load on the main screen.
        activity.loadInterstitialAd();
    }

}
