/*
 * One global-layout listener that serves two roles chosen by mode. In mode 0 the held object is a
 * PromptAnimationController: once its anchor view is absent or attached, the view is prepared and,
 * if there is no enter animator, scale is set to 1. In any other mode the held object is a
 * MainActivity. There the visible display frame is compared with the root height, and
 * KeyboardVisibilityEvent is posted only on transitions. MainActivity.isPending remembers the last
 * posted state, so repeated layout passes do not post duplicates.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.events.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import databinding.ActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.ui.activities.main.MainActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 0 selects prompt setup; any other value selects keyboard detection on a MainActivity.
     */
    public final int mode;

    /**
     * Cast to the controller or to MainActivity according to mode; a mismatched pair throws
     * ClassCastException in onGlobalLayout.
     */
    public final Object activity;

    public KeyboardVisibilityListener(Object view, int type) {
        this.mode = type;
        switch (type) {
            case 0: {
                this.activity = view;
                break;
            }
            default:
                this.activity = view;
                break;
        }
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0: {
                PromptAnimationController withPadding = (PromptAnimationController) this.activity;
                View anchorView = withPadding.helper.options.anchorView;
                // A null anchor means there is nothing to wait for. A detached anchor skips setup
                // until a later layout pass finds it attached.
                if (anchorView == null || anchorView.isAttachedToWindow()) {
                    withPadding.prepareView();
                    // Scale is set directly only when no enter animator exists; otherwise scale is
                    // left unchanged here.
                    if (withPadding.enterAnimator == null) {
                        withPadding.setScale(1.0f, 1.0f);
                    }
                }
                break;
            }
            default: {
             MainActivity mainActivity = (MainActivity) this.activity;
                int tabLayout = MainActivity.START_TAB;
                Rect rect = new Rect();
                ActivityBinding binding = mainActivity.binding;
                // Kotlin lateinit guard: an unset binding throws
                // UninitializedPropertyAccessException naming "binding".
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout rootView = (ConstraintLayout) binding.root;
                // rect receives the part of the window not covered by system UI, so rect.bottom
                // drops when the keyboard opens.
                rootView.getWindowVisibleDisplayFrame(rect);
                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The full root-view height is the reference that the visible bottom is measured
                // against.
                int keyboardLayout = ((ConstraintLayout) binding.root).getRootView().getHeight();
                // The keyboard counts as shown once it covers more than 15% of the root height
                double heightDiff = (double)keyboardLayout - (double)rect.bottom;
                double threshold = (double)keyboardLayout * 0.15;
                // Example: a root height of 2000 gives a threshold of 300. A bottom of 1200 gives
                // a difference of 800, so "shown" is posted once. A bottom of 1950 gives 50, so
                // "hidden" is posted if the keyboard was shown. A difference exactly at the
                // threshold changes nothing.
                if (heightDiff > threshold && !mainActivity.isPending) {
                    EventBus.getDefault().post(new KeyboardVisibilityEvent(true));
                    mainActivity.isPending = true;
                } else if (heightDiff < threshold && mainActivity.isPending) {
                    mainActivity.isPending = false;
                    EventBus.getDefault().post(new KeyboardVisibilityEvent(false));
                }
                break;
            }
        }
    }
}
