package app.motivation;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import common.DateTimeUtilsKt;

import java.util.Calendar;

/**
 * Reports interstitial load results to MotivationFragment. interstitialAd and adLoaded are always
 * set together.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MotivationFragment adLoader;

    public InterstitialLoadCallback(MotivationFragment adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        String tag = "ad loaded";
        Calendar calendar = DateTimeUtilsKt.calendar;
        Log.d(tag, "Ad was loaded.");
        this.adLoader.interstitialAd = interstitialAd;
        this.adLoader.adLoaded = true;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String tag = "ad loaded";
        String message = adError.toString();
        Calendar calendar = DateTimeUtilsKt.calendar;
        Log.d(tag, message);
        Log.d(tag, "Ad was not loaded.");
        // A failed load also drops any previously loaded ad and clears the flag.
        this.adLoader.interstitialAd = null;
        this.adLoader.adLoaded = false;
    }
}
