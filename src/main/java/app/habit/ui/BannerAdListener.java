package app.habit.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import databinding.ActivityBinding;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

/**
 * role picks the role: 0 tears the banner down on a failed load, 1 reveals it on a successful
 * load and, being the listener the banner keeps, also tears it down on a failed one. Any other
 * value only calls super.
 */
public final class BannerAdListener extends AdListener {

    public final int role;
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity, int role) {
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (role) {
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
                hiddenAdView.setVisibility(View.GONE);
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

        switch (role) {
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
                adView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                super.onAdLoaded();
                break;

        }
    }
}
