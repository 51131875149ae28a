package app.callbacks;

import android.widget.ProgressBar;

import app.followers.ProfileUiUpdate;
import common.DateTimeUtilsKt;
import app.followers.UserListDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Failure of an Accept/Delete answer in the followers dialog: the row's buttons come back and a
 * toast tells of the connection error (ProfileUiUpdate case 0).
 */
public final class RequestFailureHandler implements Function1 {
    public final UserListDialog dialog;
    public final MaterialIconView delete;
    public final MaterialIconView accept;
    public final ProgressBar progress;
    public final int kind;

    public RequestFailureHandler(UserListDialog dialog, MaterialIconView delete, MaterialIconView accept,
                                 ProgressBar progress, int kind) {
        this.dialog = dialog;
        this.delete = delete;
        this.accept = accept;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        DateTimeUtilsKt.postOnMainThread(new ProfileUiUpdate(dialog, delete, accept, progress, 0));
        return Unit.INSTANCE;
    }
}
