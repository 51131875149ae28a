package handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.community.CommunityFragment;

/** Row actions of the community list that need the fragment: target is the CommunityFragment. */
public final class RowActionHandler {
    public final Object target;
    public final int kind;

    public RowActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Downvote, the mirror of the upvote click: animates the container and sends vote(-1). */
    public void onDislikeClick(int position, View view) {
        CommunityFragment fragment = (CommunityFragment) target;
        ViewGroup container = fragment.container;
        if (container != null) {
            TransitionManager.beginDelayedTransition(container, new AutoTransition());
        }
        fragment.loader.vote(-1, position);
    }
}
