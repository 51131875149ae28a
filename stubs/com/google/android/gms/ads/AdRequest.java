// Stand-in for the Google Mobile Ads AdRequest (com.google.android.gms:play-services-ads), whose real
// SDK needs Google Play services and the network; this build loads no ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
