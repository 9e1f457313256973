// Stand-in for the ad service's banner (not rebuilt): an empty view whose every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    /**
     * The adSize and adUnitId XML attributes in attrs are ignored, unlike the SDK's AdView, which
     * reads them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        AdListener.failLoad(() -> adListener);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
