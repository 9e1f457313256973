// Stand-in for the ad service's request (not rebuilt): carries nothing, as there is no ad server.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
