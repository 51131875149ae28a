/*
 * When the popup closes, the view's rotation is reset to 0. If the fragment's container exists, a
 * 350 ms ChangeTransform limited to that view starts first so the reset animates; otherwise the
 * view snaps back at once.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionManager;

import app.community.CommunityFragment;

/** Kind 18: the row menu of a community post closed; its "more" button turns back to 0°. */
public final class DismissAction implements PopupMenu.OnDismissListener {
    public final int kind;
    public final CommunityFragment fragment;
    public final View view;

    public DismissAction(int kind, CommunityFragment fragment, View view) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        ViewGroup container = fragment.container;
        if (container != null) {
            ChangeTransform transition = new ChangeTransform();
            transition.setDuration(350L);
            transition.addTarget(view);
            // This is started before setRotation so the current angle becomes the captured start
            // value.
            TransitionManager.beginDelayedTransition(container, transition);
        }
        view.setRotation(0f);
    }
}
