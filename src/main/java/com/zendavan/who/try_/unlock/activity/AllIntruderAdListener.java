/*
 * Ad callback for the all-intruder screen. When an ad loads it makes the activity's footerLayout
 * visible. The other callbacks only pass through to AdListener.
 */
package com.zendavan.who.try_.unlock.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AllIntruderAdListener extends AdListener {
    /**
     * Held so the load callback can reach footerLayout on the activity that built this listener.
     */
    final Spicy_All_IntruderActivity activity;

    AllIntruderAdListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Reveals footerLayout once the banner has loaded; super.onAdLoaded() still runs afterwards.
        activity.footerLayout.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
