/*
 * Applies a linked or not-linked flag to one of two screens; kind picks the target, and the
 * fragment is cast to match. Kind 0 treats the fragment as a PurchaseManagerFragment and ends the
 * loading state. It then fades in the info text and card and shows either the linked message with
 * the verify button hidden, or the not-linked message in a theme-dependent error colour with the
 * button shown and faded in. Any other kind treats the fragment as a CommunityFragment and syncs
 * its pull-to-refresh spinner with the flag. Views are changed directly, so invoke must run on the
 * main thread.
 */
package app.account.ui;

import android.view.View;
import analytics.Analytics;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.community.CommunityFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;

import tc.ThemeSettings;

import ui.timeout.TimeoutManager;

import org.greenrobot.eventbus.EventBus;

public final class LinkStatusAction implements Function0 {
    public final int kind;
    public final Fragment fragment;
    public final boolean linked;

    public LinkStatusAction(Fragment fragment, boolean linked, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.linked = linked;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 was built with any other fragment
                // type.
                PurchaseManagerFragment purchaseManagerFragment = (PurchaseManagerFragment) this.fragment;

                EventBus.getDefault().post(new LoadingEvent(false));
                // Both animations start here but run for 250 ms, so the text set below is what
                // fades in.
                YoYo.with(Techniques.FadeInDown).duration(250).playOn(purchaseManagerFragment.infoTextView);
                YoYo.with(Techniques.FadeInDown).duration(250).playOn(purchaseManagerFragment.infoCard);
                if (this.linked) {
                    Intrinsics.checkNotNull(purchaseManagerFragment.infoTextView);
                    purchaseManagerFragment.infoTextView.setText(R.string.purchase_linked);

                    Intrinsics.checkNotNull(purchaseManagerFragment.verifyButton);

                    purchaseManagerFragment.verifyButton.setVisibility(View.GONE);
                } else {
                    Intrinsics.checkNotNull(purchaseManagerFragment.infoTextView);
                    purchaseManagerFragment.infoTextView.setText(R.string.purchase_not_linked);
                    // ThemeSettings.darkMode picks the dark or light error colour; getColor(int)
                    // is the Resources overload that takes no theme.
                    if (ThemeSettings.darkMode) {
                        Intrinsics.checkNotNull(purchaseManagerFragment.infoTextView);
                        purchaseManagerFragment.infoTextView.setTextColor(purchaseManagerFragment.getResources().getColor(R.color.system_error_dark));
                    } else {
                        Intrinsics.checkNotNull(purchaseManagerFragment.infoTextView);
                        purchaseManagerFragment.infoTextView.setTextColor(purchaseManagerFragment.getResources().getColor(R.color.system_error_light));
                    }

                    Intrinsics.checkNotNull(purchaseManagerFragment.verifyButton);

                    // Undoes an earlier GONE before the fade-in.
                    purchaseManagerFragment.verifyButton.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeInDown).duration(250).playOn(purchaseManagerFragment.verifyButton);
                }
                break;
            default:
                CommunityFragment communityFragment = (CommunityFragment) this.fragment;
                try {
                    Intrinsics.checkNotNull(communityFragment.binding);
                    // The spinner is reached through binding.list, whose current value is cast
                    // through TimeoutManager to SwipeRefreshLayout; a wrong type throws
                    // ClassCastException, which the catch handles.
                    Boolean bool = Boolean.valueOf(((SwipeRefreshLayout) ((TimeoutManager) communityFragment.binding.list).current).isRefreshing());
                    // Only a change of state is applied: refreshing but not linked stops the
                    // spinner, and idle but linked starts it. The other two combinations leave it
                    // as it is.
                    if (bool.booleanValue() && !this.linked) {
                        Intrinsics.checkNotNull(communityFragment.binding);
                        ((SwipeRefreshLayout) ((TimeoutManager) communityFragment.binding.list).current).setRefreshing(false);
                    } else {
                        Intrinsics.checkNotNull(communityFragment.binding);
                        if (!bool.booleanValue() && this.linked) {
                            Intrinsics.checkNotNull(communityFragment.binding);
                            ((SwipeRefreshLayout) ((TimeoutManager) communityFragment.binding.list).current).setRefreshing(true);
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, including a null binding, is reported to Analytics instead
                    // of reaching the caller.
                    Analytics reporter = Analytics.getInstance();
                    reporter.recordException(e);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
