/*
 * Receives the outcome of an interstitial ad load and writes it onto the given MotivationFragment.
 * A loaded ad is stored and adLoaded is set true. A failure logs the error and clears both fields.
 */
package app.motivation;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MotivationFragment fragment;

    public InterstitialLoadCallback(MotivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        String tag = "ad loaded";
        Log.d(tag, "Ad was loaded.");
        this.fragment.interstitialAd = interstitialAd;
        this.fragment.adLoaded = true;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String tag = "ad loaded";
        String message = adError.toString();
        Log.d(tag, message);
        Log.d(tag, "Ad was not loaded.");
        // Clearing the ad as well as the flag keeps no ad from an earlier load once a later load
        // fails.
        this.fragment.interstitialAd = null;
        this.fragment.adLoaded = false;
    }
}
