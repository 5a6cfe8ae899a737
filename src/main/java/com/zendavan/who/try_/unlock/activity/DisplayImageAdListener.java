package com.zendavan.who.try_.unlock.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

class DisplayImageAdListener extends a_2 {
    final Spicy_Display_ImageActivity activity;

    DisplayImageAdListener(Spicy_Display_ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // buttonsLayout becomes visible from this callback; super.a() runs after it.
        activity.buttonsLayout.setVisibility(View.VISIBLE);
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

}
