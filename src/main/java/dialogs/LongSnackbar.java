/*
 * Wraps a Material Snackbar shown for LENGTH_LONG; setAction returns this, so callers chain it
 * before show, and ConfirmDialog reuses the same snackbar.
 */
package dialogs;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

/**
 * A long snackbar asking for confirmation; its action runs the given function.
 */
public class LongSnackbar {
    public final Snackbar snackbar;

    public LongSnackbar(View view, int textRes, int unused) {
        this.snackbar = Snackbar.make(view, textRes, Snackbar.LENGTH_LONG);
    }

    public LongSnackbar(View view, CharSequence text, int unused) {
        this.snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }

    public LongSnackbar setAction(CharSequence label, final Function0 action) {
        // Adapts the click listener to the Kotlin function: the clicked view is ignored and the
        // function's result is discarded.
        snackbar.setAction(label, v -> action.invoke());
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
