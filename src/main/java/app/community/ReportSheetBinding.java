package app.community;

import android.view.View;

/** Views of the report sheet: a root, b the reason text field, c the submit button. */
public final class ReportSheetBinding {
    public final Object a, b, c;

    public ReportSheetBinding(View root, View reason, View submit) {
        this.a = root;
        this.b = reason;
        this.c = submit;
    }
}
