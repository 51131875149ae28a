package report;

import app.community.BottomSheetDialog;

/** Target of a report request's result: the report sheet that sent it. */
public final class ReportCallback {
    public final BottomSheetDialog dialog;
    public final int kind;

    public ReportCallback(BottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }
}
