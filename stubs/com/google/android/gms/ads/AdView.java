/* Stand-in for the ads SDK's banner AdView: an empty view whose loads fail as those of the interstitial stand-in i. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private final i ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new i(context);
    }

    public void a(f request) {
        ad.a(request);
    }

    public void setAdListener(a_2 listener) {
        ad.a(listener);
    }
}
