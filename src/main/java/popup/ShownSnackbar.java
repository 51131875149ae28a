/*
 * Wraps a Snackbar so callers can check and dismiss it through DialogCallback; dismiss closes it
 * whatever event code it is given.
 */
package popup;

import com.google.android.material.snackbar.Snackbar;

/** The shown Snackbar of a notice.NoticeSnackbar. */
public final class ShownSnackbar implements DialogCallback {
    public final Snackbar snackbar;

    public ShownSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public boolean isShown() {
        return snackbar.isShown();
    }

    @Override
    public void dismiss(int event) {
        snackbar.dismiss();
    }
}
