/*
 * Closes the given dialog when a button it is set on is clicked. PreferenceActions uses it for the
 * Cancel buttons of both password dialogs.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissListener implements View.OnClickListener {

    public final int kind;
    public final AlertDialog dialog;

    public DismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss, so the kind value does not change the outcome.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
