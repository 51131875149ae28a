package app.followers;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import meldero.com.habitcontrol.R;

/// Main-thread work for the followers dialog after a failed request:
/// shows a connection error and closes the dialog
public final class ErrorDialogAction implements Function0 {
    public final UserListDialog dialog;
    // 0 and 1 show the error before dismissing, anything else only dismisses
    public final int condition;

    @Override
    public final Object invoke() {
        // Cases 0 and 1 show the same long toast and then dismiss. Any other value dismisses
        // without a message.
        switch (this.condition) {
            default: {
                this.dialog.dismiss();

                return Unit.INSTANCE;
            }
            case 0 : {
                UserListDialog dialog = this.dialog;
                // The toast is created from the dialog's context before the dialog is dismissed.
                Toast.makeText(dialog.getContext(), R.string.cannot_connect_to_the_server, Toast.LENGTH_LONG).show();
                dialog.dismiss();

                break;
            }
            case 1 : {
                UserListDialog dialog = this.dialog;
                Toast.makeText(dialog.getContext(), R.string.cannot_connect_to_the_server, Toast.LENGTH_LONG).show();
                dialog.dismiss();

                break;
            }
        }


        return Unit.INSTANCE;
    }

    public ErrorDialogAction(UserListDialog dialog, int condition) {
        this.condition = condition;
        this.dialog  = dialog;

    }
}
