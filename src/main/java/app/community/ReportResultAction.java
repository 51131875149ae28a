/*
 * Shows a report's outcome on the dialog held by the callback. Kind 0 toasts success and dismisses
 * the dialog. Any other kind toasts a connection error and sets the submit button's label back to
 * Submit, leaving the dialog open.
 */
package app.community;

import android.widget.Button;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import meldero.com.habitcontrol.R;
import report.ReportCallback;

/** Main-thread result of a report: 0 sent (sheet closes, toast), other kinds could not connect. */
public final class ReportResultAction implements Function0 {
    public final ReportCallback callback;
    public final int kind;

    public ReportResultAction(ReportCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ReportDialog dialog = callback.dialog;
        // Only 0 counts as success, so 1, 2 or any other value shows the error.
        if (kind == 0) {
            Toast.makeText(dialog.getContext(), R.string.report_sent, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.getContext(), R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show();
            ((Button) dialog.binding.submitButton).setText(R.string.submit);
        }
        return Unit.INSTANCE;
    }
}
