// Stand-in for the Google Mobile Ads AdListener (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
