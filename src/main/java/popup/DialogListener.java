package popup;

import com.google.android.material.snackbar.Snackbar;

/** The shown Snackbar of a notice.ClickHandler. */
public final class DialogListener implements DialogCallback {
    public final Snackbar snackbar;

    public DialogListener(Snackbar snackbar) {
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
