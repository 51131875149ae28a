package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import databinding.ActivityBinding;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

/**
 * adType1 picks the role: 0 tears the banner down on a failed load, 1 reveals it on a successful
 * load and, being the listener the banner keeps, also tears it down on a failed one. Any other
 * value only calls super.
 */
public final class BannerAdListener extends AdListener {

    public final int adType1;
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity, int adType1) {
        this.adType1 = adType1;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (adType1) {
            case 0:
            case 1: {
                Intrinsics.checkNotNullParameter(loadAdError, "error");
                super.onAdFailedToLoad(loadAdError);
                MainActivity activity = this.activity;
                ActivityBinding binding = activity.binding;
                // binding is read from the activity again before each use, and every read is
                // null-checked; a null binding throws after Intrinsics.throwUninitializedPropertyAccessException("binding").
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AdView hiddenAdView = (AdView) binding.adView;
                // 8 is View.GONE.
                hiddenAdView.setVisibility(8);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AdView pausedAdView = (AdView) binding.adView;
                // The view is hidden, then paused, then destroyed; nothing in this listener
                // reloads it afterwards.
                pausedAdView.pause();
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AdView destroyedAdView = (AdView) binding.adView;
                destroyedAdView.destroy();
                break;
            }
            default:
                super.onAdFailedToLoad(loadAdError);
                break;
        }
    }

    @Override
    public void onAdLoaded() {

        switch (adType1) {
            case 1: {
                super.onAdLoaded();
                MainActivity activity = this.activity;
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AdView adView = (AdView) binding.adView;
                // 0 is View.VISIBLE.
                adView.setVisibility(0);
                break;
            }
            default:
                super.onAdLoaded();
                break;

        }
    }
}
