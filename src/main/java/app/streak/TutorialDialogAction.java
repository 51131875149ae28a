package app.streak;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import binding.DaysBinding;

import kotlin.Unit;

import consent.ConsentCallback;

import app.color.x_2;


import meldero.com.habitcontrol.R;

/**
 * tag 0 hides the overlay. Any other tag builds the four prompts, registers them and starts the
 * sequence.
 */
public final class TutorialDialogAction implements Function0 {

    public final int tag;

    public final DaysFragment owner;

    public TutorialDialogAction(DaysFragment fragment, int tag) {
        this.tag = tag;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0: {
                DaysBinding daysBinding = this.owner.binding;
                Intrinsics.checkNotNull(daysBinding);
                View view = (View) daysBinding.overlay;
                if (view != null) {
                    // 8 equals View.GONE, so the overlay also stops taking layout space. A null
                    // overlay is skipped.
                    view.setVisibility(8);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Builds and starts the tutorial prompt sequence
                x_2 settings = new x_2((byte) 0, 1);
                DaysFragment daysFragment = this.owner;
                // settings is stored on the fragment before any prompt exists. The
                // StreakDialogListeners below read fragment.settings when their prompt changes
                // state.
                daysFragment.settings = settings;

                FragmentActivity activity = daysFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                gd.e_2 refreshPrompt = new gd.e_2(activity);
                refreshPrompt.c(R.id.refresh);
                refreshPrompt.i = daysFragment.getResources().getColor(R.color.secondaryTextColor30);
                refreshPrompt.d = daysFragment.getString(R.string.set_streak);
                refreshPrompt.e = daysFragment.getString(R.string.prompt_1);
                // Kind 2 posts this action with tag 0 once the prompt reaches state 4, which hides
                // the overlay.
                refreshPrompt.r = new StreakDialogListener(daysFragment, 2);
                settings.a(refreshPrompt);

                FragmentActivity activity2 = daysFragment.getActivity();
                Intrinsics.checkNotNull(activity2);
                gd.e_2 daysPrompt = new gd.e_2(activity2);
                daysPrompt.c(R.id.days_reset_dialog_time_days);
                daysPrompt.i = daysFragment.getResources().getColor(R.color.secondaryTextColor30);
                daysPrompt.J = new jd.b_2();
                daysPrompt.I = new id.b_2();
                daysPrompt.d = daysFragment.getString(R.string.select_time);
                daysPrompt.e = daysFragment.getString(R.string.prompt_2);
                // Kind 3 runs settings.f() and p() on state 2, but only while the sheet is absent
                // or in state 5 or 4.
                daysPrompt.r = new StreakDialogListener(daysFragment, 3);
                settings.a(daysPrompt);

                FragmentActivity activity3 = daysFragment.getActivity();
                Intrinsics.checkNotNull(activity3);
                gd.e_2 hoursPrompt = new gd.e_2(activity3);
                hoursPrompt.c(R.id.days_reset_dialog_time_hours);
                hoursPrompt.i = daysFragment.getResources().getColor(R.color.secondaryTextColor30);
                hoursPrompt.I = new id.b_2();
                hoursPrompt.J = new jd.b_2();
                hoursPrompt.d = daysFragment.getString(R.string.select_day_no_new_line);
                hoursPrompt.e = daysFragment.getString(R.string.prompt_3);
                settings.a(hoursPrompt);

                FragmentActivity activity4 = daysFragment.getActivity();
                Intrinsics.checkNotNull(activity4);
                gd.e_2 savePrompt = new gd.e_2(activity4);
                savePrompt.c(R.id.days_reset_dialog_button_save);
                savePrompt.i = daysFragment.getResources().getColor(R.color.secondaryTextColor30);
                savePrompt.I = new id.b_2();
                savePrompt.J = new jd.b_2();
                savePrompt.d = daysFragment.getString(R.string.save);
                savePrompt.e = daysFragment.getString(R.string.prompt_4);
                savePrompt.r = new ConsentCallback(27);
                settings.a(savePrompt);

                // p() runs only after all four a() calls, so every prompt is registered first.
                settings.p();

                Analytics.getInstance().logEvent("Days Tut Start");
                return Unit.INSTANCE;
            }
        }
    }
}
