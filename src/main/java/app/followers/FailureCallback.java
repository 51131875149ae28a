/*
 * Handles a failed request for the followers dialog. The exception is only null-checked; then an
 * ErrorDialogAction for the same dialog goes to postOnMainThread, and that action shows a
 * connection error toast and dismisses the dialog.
 */
package app.followers;

import common.DateTimeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Failure callbacks for network requests
 */
public final class FailureCallback implements Function1 {
    public final UserListDialog dialog;
    // Passed on to ErrorDialogAction
    public final int condition;

    @Override
    public final Object invoke(Object obj) {
        Exception socketError = (Exception) obj;
        // Condition 0 forwards 0 and every other value forwards 1, and ErrorDialogAction treats
        // both the same way.
        switch (this.condition) {
            case 0: {
                Intrinsics.checkNotNullParameter(socketError, "it");
                DateTimeUtilsKt.postOnMainThread(new ErrorDialogAction(this.dialog, 0));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(socketError, "it");
                DateTimeUtilsKt.postOnMainThread(new ErrorDialogAction(this.dialog, 1));
                break;
            }
        }

        return Unit.INSTANCE;
    }

    public FailureCallback(UserListDialog dialog, int condition) {

        this.condition = condition;
        this.dialog = dialog;

    }
}
