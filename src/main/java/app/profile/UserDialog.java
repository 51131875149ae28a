package app.profile;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import profile.NotificationDialog;

/** The profile dialog under the name the companions list opens it by. */
public final class UserDialog extends NotificationDialog {
    public UserDialog(Context context, String userName, long id, Function0 onComplete) {
        super(context, userName, id, onComplete);
    }
}
