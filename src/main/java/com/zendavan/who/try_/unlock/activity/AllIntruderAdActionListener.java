package com.zendavan.who.try_.unlock.activity;

import com.google.android.gms.ads.a_2;

class AllIntruderAdActionListener extends a_2 {
    final Spicy_All_IntruderActivity activity;

    AllIntruderAdActionListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        // Starts a new interstitial load each time c() is called on this listener.
        activity.loadInterstitialAd();
    }
}
