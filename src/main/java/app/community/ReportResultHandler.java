/*
 * Turns the result of a report request into a ReportResultAction posted to the main thread with a
 * status: 0 when the HTTP response is successful (2xx), 1 for any other status or when the request
 * failed with an exception. Kind 0 takes a Response, every other kind an Exception.
 */
package app.community;

import okhttp3.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import report.ReportCallback;
import common.DateTimeUtilsKt;

public final class ReportResultHandler implements Function1 {
    public final ReportCallback callback;
    final public int kind;
    public ReportResultHandler(ReportCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                // For example, 201 gives 0, while 404 or 500 give 1.
                DateTimeUtilsKt.postOnMainThread(new ReportResultAction(this.callback, response.isSuccessful() ? 0 : 1));
                return Unit.INSTANCE;
            }
            default: {
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(exc, "it");
                DateTimeUtilsKt.postOnMainThread(new ReportResultAction(this.callback, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
