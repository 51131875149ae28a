package report;

import app.community.ReportDialog;

/** Target of a report request's result: the report sheet that sent it. */
public final class ReportCallback {
    public final ReportDialog dialog;
    public final int kind;

    public ReportCallback(ReportDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }
}
