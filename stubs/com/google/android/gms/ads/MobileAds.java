// Stand-in for the ad service's set-up call (not rebuilt): there is no ad server to reach.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty body: the app ID is ignored, whereas the SDK sets itself up with it.
     */
    public static void initialize(Context context, String appId) {
    }
}
