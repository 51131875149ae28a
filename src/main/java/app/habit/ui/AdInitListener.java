/*
 * Handles the Mobile Ads SDK's initialization callback for one of two screens, chosen by kind.
 * Both branches first log each mediation adapter's name, description and latency. Kind 0 treats
 * target as MainActivity: it builds a plain ad request, loads it into the activity's banner AdView
 * and attaches BannerAdListener instances. Any other kind treats target as MotivationFragment and
 * asks it to load its interstitial ad. The activity's binding must already be set when the
 * callback arrives, or an UninitializedPropertyAccessException is thrown.
 */
package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.Map;

import databinding.ActivityBinding;

import app.motivation.MotivationFragment;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * Selects the branch in onInitializationComplete: 0 for MainActivity, every other value for
     * MotivationFragment.
     */
    public final int kind;
    /**
     * Cast to MainActivity or MotivationFragment according to kind, so a mismatched pair fails
     * with ClassCastException.
     */
    public final Object target;

    public AdInitListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                Intrinsics.checkNotNullExpressionValue(statusMap, "getAdapterStatusMap(...)");
                // One log line per adapter entry; an empty map logs nothing and the ad still
                // loads.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Intrinsics.checkNotNull(status);
                    Log.d("Jordan", String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{adapterClass, status.getDescription(), status.getLatency()}, 3)));
                }
                // A request with no targeting extras, built once and used only for the banner.
                AdRequest adRequest = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
                ActivityBinding binding = activity.binding;
                // A null binding means the lateinit property was never assigned, which Kotlin
                // reports by throwing here.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AdView) binding.adView).loadAd(adRequest);
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AdView) binding2.adView).setAdListener(new BannerAdListener(activity, 0));
                ActivityBinding binding3 = activity.binding;
                if (binding3 != null) {
                    ((AdView) binding3.adView).setAdListener(new BannerAdListener(activity, 1));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                MotivationFragment fragment = (MotivationFragment) target;
                Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
                Map<String, AdapterStatus> statusMap2 = initializationStatus.getAdapterStatusMap();
                Intrinsics.checkNotNullExpressionValue(statusMap2, "getAdapterStatusMap(...)");
                for (String adapterClass2 : statusMap2.keySet()) {
                    AdapterStatus status2 = statusMap2.get(adapterClass2);
                    Intrinsics.checkNotNull(status2);
                    Log.d("Jordan", String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{adapterClass2, status2.getDescription(), status2.getLatency()}, 3)));
                }
                // The fragment requests its interstitial only after the SDK reports that
                // initialization has finished.
                fragment.loadInterstitialAd();
                return;
        }
    }
}
