package dialogs;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** The confirmation snackbar with a positive action (see LongSnackbar). */
public class ConfirmDialog extends LongSnackbar {
    public ConfirmDialog(View view, CharSequence text, int unused) {
        super(view, text, unused);
    }

    public ConfirmDialog setPositive(CharSequence label, Function0 action) {
        setAction(label, action);
        return this;
    }
}
