package com.zendavan.who.try_.unlock.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

class AllIntruderAdListener extends a_2 {
    final Spicy_All_IntruderActivity activity;

    AllIntruderAdListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Reveals footerLayout when a() is called; super.a() still runs afterwards.
        activity.footerLayout.setVisibility(View.VISIBLE);
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }
}
