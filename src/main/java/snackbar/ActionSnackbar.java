/*
 * Wraps a Material Snackbar, made from a string resource or from text, so that a Kotlin function
 * can serve as its one action.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

/** A Snackbar with one action. Duration: -2 indefinite, -1 short, 0 long. */
public final class ActionSnackbar {
    public final Snackbar listener;

    public ActionSnackbar(View view, int text, int duration) {
        this.listener = Snackbar.make(view, text, duration);
    }

    public ActionSnackbar(View view, CharSequence text, int duration) {
        this.listener = Snackbar.make(view, text, duration);
    }

    public void setAction(String text, Function0<?> action) {
        // The click listener ignores the clicked view and only invokes the function; Snackbar
        // dismisses itself once its action is clicked.
        listener.setAction(text, v -> action.invoke());
    }

    public void show() {
        listener.show();
    }
}
