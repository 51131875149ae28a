package dialogs;

import android.content.DialogInterface;

import app.settings.SettingsActions;
import app.settings.SettingsFragment;
import common.ActionThread;

/**
 * Positive button of a confirm dialog. Kind 2: "Start fresh" confirmed in the settings, the
 * relapse rows are rewritten on a background thread.
 */
public final class ContinueClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ContinueClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            new ActionThread(new SettingsActions((SettingsFragment) target, 1)).start();
        }
    }
}
