/*
 * Runs as a no-argument Kotlin callback whose effect depends on kind. Kind 0 shows an end-of-feed
 * toast and kind 1 a toast from a string resource id. Any other kind handles a sort mode that
 * produced no posts, by resetting or switching the fragment's sortMode and rebuilding the options
 * menu.
 */
package app.community;

import android.app.Activity;
import android.widget.Toast;

import common.DateTimeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import meldero.com.habitcontrol.R;

public final class FeedStateAction implements Function0 {

    public final int kind;
    public final int value;
    public final CommunityFragment fragment;

    /**
     * value is a string resource id for kind 1 and a sort mode for the other kinds; the
     * two-argument constructor always uses kind 1.
     */
    public FeedStateAction(int value, CommunityFragment fragment, int kind) {
        this.kind = kind;
        this.value = value;
        this.fragment = fragment;
    }

    public FeedStateAction(CommunityFragment fragment, int value) {
        this.kind = 1;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A value of 1 suppresses the toast; any other value shows it.
                if (value != 1) {
                    Toast.makeText(fragment.getActivity(), R.string.that_s_all, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            case 1:
                Toast.makeText(fragment.getActivity(), value, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            default:
                // When value matches the current mode, the mode falls back to 1 and the feed
                // reloads. Otherwise a toast names the current mode's empty case and sortMode
                // becomes value, with no reload. Example: sortMode 5 and value 1 show the
                // no-bookmarks toast and set sortMode to 1.
                if (value == fragment.sortMode) {
                    fragment.sortMode = 1;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // Rebuilds the options menu after sortMode changes; it is skipped when the
                        // fragment has no activity.
                        activity.invalidateOptionsMenu();
                    }
                    fragment.loader.load(fragment.username, fragment.sortMode, true);
                } else {
                    switch (fragment.sortMode) {
                        default:
                            DateTimeUtilsKt.showLongToastText(fragment.requireActivity(), fragment.getString(R.string.no_posts_found_duration));
                            break;
                        case 4:
                            DateTimeUtilsKt.showLongToastText(fragment.requireActivity(), fragment.getString(R.string.no_posts_created));
                            break;
                        case 5:
                            DateTimeUtilsKt.showLongToastText(fragment.requireActivity(), fragment.getString(R.string.no_bookmarks));
                            break;
                    }
                    fragment.sortMode = value;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
