package com.zendavan.who.try_.unlock.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class DisplayImageAdListener extends AdListener {
    final Spicy_Display_ImageActivity activity;

    DisplayImageAdListener(Spicy_Display_ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // buttonsLayout becomes visible once the banner has loaded; super.onAdLoaded() runs after it.
        activity.buttonsLayout.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

}
