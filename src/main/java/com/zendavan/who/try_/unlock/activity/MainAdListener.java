package com.zendavan.who.try_.unlock.activity;

import com.google.android.gms.ads.a_2;

class MainAdListener extends a_2 {
    final Spicy_MainActivity activity;

    MainAdListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        // Each c() call starts the next interstitial load on the main screen.
        activity.loadInterstitialAd();
    }

}
