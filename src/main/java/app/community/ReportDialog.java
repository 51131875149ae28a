package app.community;

import android.content.Context;

/** The report sheet as the row menu opens it. */
public final class ReportDialog extends BottomSheetDialog {
    public ReportDialog(Context context, int theme) {
        super(context, theme);
    }
}
