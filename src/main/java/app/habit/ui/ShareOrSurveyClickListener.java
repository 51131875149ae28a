/*
 * Dialog button handler with two modes, set by the constructor used. The quote constructor shares
 * the text through the system chooser. The BooleanRef constructor turns off the Pollfish survey:
 * it hides the survey and saves show_pollfish_survey as false in the
 * meldero.com.habitcontrol_preferences file. It then shows a toast and clears the caller's flag.
 */
package app.habit.ui;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.pollfish.Pollfish;

import java.io.Serializable;
import java.util.Calendar;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

import common.DateTimeUtilsKt;
import common.PrefsStore;

public final class ShareOrSurveyClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Holds a String for kind 0 or a Ref.BooleanRef for kind 1; onClick casts it according to
     * kind.
     */
    public final Serializable payload;
    public final MainActivity activity;

    public ShareOrSurveyClickListener(String quote, MainActivity activity) {
        this.kind = 0;
        this.payload = quote;
        this.activity = activity;
    }

    public ShareOrSurveyClickListener(Ref.BooleanRef showSurveyDialog, MainActivity activity) {
        this.kind = 1;
        this.activity = activity;
        this.payload = showSurveyDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                String quote = (String) payload;
                Intent sendIntent = new Intent();
                // Uses ACTION_SEND with EXTRA_TEXT and the text/plain type, so any app that
                // accepts plain text can receive the quote.
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", quote);
                sendIntent.setType("text/plain");
                Context context = activity;
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_quote)));
                return;
            default:
                Ref.BooleanRef showSurveyDialog = (Ref.BooleanRef) payload;
                Intrinsics.checkNotNullParameter(dialog, "<unused var>");
                Pollfish.Companion.hide();
                PrefsStore.putBoolean2("show_pollfish_survey", "meldero.com.habitcontrol_preferences", false);
                Calendar calendar = DateTimeUtilsKt.calendar;
                Toast.makeText(activity, R.string.survey_dialog_disabled, Toast.LENGTH_LONG).show();
                // The caller keeps the same BooleanRef, so it sees false after this click.
                showSurveyDialog.element = false;
                return;
        }
    }
}
