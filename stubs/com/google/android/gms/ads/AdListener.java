// Stand-in for the ad service's listener (not rebuilt): there is no ad server, so only
// onAdFailedToLoad is ever called, by the stand-in's AdView and InterstitialAd.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdListener {
    /** An ad was loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Every load fails: tells the listener set when the failure is delivered on the main looper. */
    static void failLoad(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
