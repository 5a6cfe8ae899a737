package com.zendavan.who.try_.unlock.activity;

import com.google.android.gms.ads.AdListener;

class AllIntruderAdActionListener extends AdListener {
    final Spicy_All_IntruderActivity activity;

    AllIntruderAdActionListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Starts a new interstitial load each time the interstitial closes.
        activity.loadInterstitialAd();
    }
}
