/* Stand-in for the ads SDK's InterstitialAd (obfuscated name i). No ad can be served here: each load is answered on
   the main thread, as the real SDK does, with the failure callback, so d() (is loaded) stays false. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

    /** The real SDK's code for a load that failed on the network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private a_2 listener;

    public i(Context context) {
    }

    // sets the ad unit id
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    // loads an ad
    public void a(f request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.a(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean d() {
        return false;
    }

    // shows the ad; never loaded here
    public void g() {
    }
}
