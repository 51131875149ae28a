/*
 * Carries one UI update for the Badge screen, picked by mode, as a no-argument function posted by
 * BadgeFetchCallback. Mode 0 reloads the adapter from the screen's badge items and fades the list
 * in; any other mode stops the swipe-to-refresh indicator.
 */
package app.badge;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.badge.Badge;

public final class BadgeUpdateAction
implements Function0 {
    public final int mode;
    public final Badge badge;

    public BadgeUpdateAction(Badge badge, int n) {
        this.mode = n;
        this.badge = badge;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Badge badge = this.badge;
                BadgeAdapter adapter = badge.adapter;
                // The adapter must already exist; a null one fails here before the list changes.
                Intrinsics.checkNotNull(adapter);
                adapter.data = badge.getBadgeItems();
                adapter.notifyDataSetChanged();
                // The 250 ms fade starts after notifyDataSetChanged; with no binding, playOn gets
                // null.
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(250L);
                BadgeBinding binding = badge.binding;
                composer.playOn(binding != null ? (RecyclerView) binding.list : null);
                return Unit.INSTANCE;
            }
            case 1: {
                BadgeBinding binding = this.badge.binding;
                // A null binding or refresh layout turns this into a no-op.
                if (binding != null) {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) binding.swipeRefresh;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                return Unit.INSTANCE;
            }
            // Same steps as mode 1; BadgeFetchCallback uses this mode for failed or non-response
            // results.
            default: {
                BadgeBinding binding = this.badge.binding;
                if (binding != null) {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) binding.swipeRefresh;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
