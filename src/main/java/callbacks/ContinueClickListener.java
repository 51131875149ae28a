package callbacks;

import android.content.DialogInterface;

import com.pollfish.Pollfish;

import kotlin.jvm.internal.Ref;

/**
 * The survey dialog's continue button (kind 1): the user chose the survey, so the panel stays
 * and is shown.
 */
public final class ContinueClickListener implements DialogInterface.OnClickListener {

    public final Ref.BooleanRef config;
    public final int kind;

    public ContinueClickListener(Ref.BooleanRef config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        config.element = true;
        Pollfish.Companion.show();
    }
}
