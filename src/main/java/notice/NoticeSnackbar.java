/*
 * Wraps a Material Snackbar: either constructor builds it at once with Snackbar.make, each
 * setAction overload attaches an action and returns this for chaining, and show displays it. The
 * built Snackbar stays in listener, so callers can later ask whether it is shown or dismiss it.
 */
package notice;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

import popup.ShownSnackbar;

/**
 * A Snackbar with an optional action. duration: -2 indefinite, -1 short, 0 long. listener holds
 * the Snackbar once built.
 */
public final class NoticeSnackbar {
    public final ShownSnackbar listener;

    public NoticeSnackbar(View view, CharSequence text, int duration) {
        listener = new ShownSnackbar(Snackbar.make(view, text, duration));
    }

    public NoticeSnackbar(View view, int textRes, int duration) {
        listener = new ShownSnackbar(Snackbar.make(view, textRes, duration));
    }

    public NoticeSnackbar setAction(String text, Function0 action) {
        // Adapts the Kotlin lambda to a click listener; the clicked view is not passed on and the
        // lambda's result is discarded.
        listener.snackbar.setAction(text, v -> action.invoke());
        return this;
    }

    public NoticeSnackbar setAction(String text, View.OnClickListener action) {
        listener.snackbar.setAction(text, action);
        return this;
    }

    public void show() {
        listener.snackbar.show();
    }
}
