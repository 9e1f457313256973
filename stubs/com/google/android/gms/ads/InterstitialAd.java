// Stand-in for the ad service's interstitial (not rebuilt): every load fails, so no ad is ever
// loaded and none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped, whereas the SDK's InterstitialAd keeps it and throws if it is set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdListener.failLoad(() -> adListener);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Whether an ad is loaded: never, without an ad server. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void f() {
    }
}
