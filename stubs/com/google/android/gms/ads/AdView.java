/* Stand-in for the ads SDK's banner AdView: an empty view whose loads fail as those of the InterstitialAd stand-in. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    private final InterstitialAd ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new InterstitialAd(context);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }
}
