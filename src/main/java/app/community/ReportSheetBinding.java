package app.community;

import android.view.View;

/** Views of the report sheet: the root, the reason text field and the submit button. */
public final class ReportSheetBinding {
    public final Object root, reasonText, submitButton;

    public ReportSheetBinding(View root, View reason, View submit) {
        this.root = root;
        this.reasonText = reason;
        this.submitButton = submit;
    }
}
