/*
 * Runs one of two tutorial steps on a DaysFragment, chosen by tag. Tag 0 hides the fragment's
 * overlay; StreakDialogListener kind 2 posts it 500 ms after the first prompt finishes. Any other
 * tag builds a four-prompt tap-target sequence on the refresh control, the two time fields and the
 * save button. It then shows the sequence and logs an analytics event. The prompts' listeners
 * reach back into the fragment through its tutorialSequence and sheetBehavior fields.
 */
package app.streak;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import binding.DaysBinding;

import kotlin.Unit;

import consent.NoOpPromptListener;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;


import meldero.com.habitcontrol.R;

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
                // checkNotNull throws if the fragment's binding is null, so this step must run
                // while the binding is set.
                DaysBinding daysBinding = this.owner.binding;
                Intrinsics.checkNotNull(daysBinding);
                View view = (View) daysBinding.overlay;
                if (view != null) {
                    // GONE, so the overlay also stops taking layout space. A null overlay is
                    // skipped.
                    view.setVisibility(View.GONE);
                }
                // Returns Unit.INSTANCE as the Kotlin Function0 contract requires.
                return Unit.INSTANCE;
            }
            default: {
                // Builds and starts the tutorial prompt sequence
                MaterialTapTargetSequence sequence = new MaterialTapTargetSequence();
                DaysFragment daysFragment = this.owner;
                // sequence is stored on the fragment before any prompt exists. The
                // StreakDialogListeners below read fragment.tutorialSequence when their prompt changes
                // state.
                daysFragment.tutorialSequence = sequence;

                // getActivity() is null when the fragment is not attached to an activity.
                // checkNotNull then throws before any prompt is built, and the sequence is already
                // stored on the fragment.
                FragmentActivity activity = daysFragment.getActivity();
                Intrinsics.checkNotNull(activity);
                MaterialTapTargetPrompt.Builder refreshPrompt = new MaterialTapTargetPrompt.Builder(activity);
                refreshPrompt.setTarget(R.id.refresh);
                // All four prompts share the secondaryTextColor30 background colour.
                refreshPrompt.setBackgroundColour(daysFragment.getResources().getColor(R.color.secondaryTextColor30));
                refreshPrompt.setPrimaryText(daysFragment.getString(R.string.set_streak));
                refreshPrompt.setSecondaryText(daysFragment.getString(R.string.prompt_1));
                // Kind 2 posts this action with tag 0 once the prompt is finished, which hides
                // the overlay.
                refreshPrompt.setPromptStateChangeListener(new StreakDialogListener(daysFragment, 2));
                // Prompts run in the order they are added: refresh, days field, hours field, save.
                sequence.addPrompt(refreshPrompt);

                FragmentActivity daysActivity = daysFragment.getActivity();
                Intrinsics.checkNotNull(daysActivity);
                MaterialTapTargetPrompt.Builder daysPrompt = new MaterialTapTargetPrompt.Builder(daysActivity);
                daysPrompt.setTarget(R.id.days_reset_dialog_time_days);
                daysPrompt.setBackgroundColour(daysFragment.getResources().getColor(R.color.secondaryTextColor30));
                // The field prompts use rectangular background and focal shapes; the refresh
                // prompt keeps the library's default shapes.
                daysPrompt.setPromptBackground(new RectanglePromptBackground());
                daysPrompt.setPromptFocal(new RectanglePromptFocal());
                daysPrompt.setPrimaryText(daysFragment.getString(R.string.select_time));
                daysPrompt.setSecondaryText(daysFragment.getString(R.string.prompt_2));
                // Kind 3 finishes and shows the sequence when revealed, but only while the sheet is
                // absent, hidden or collapsed.
                daysPrompt.setPromptStateChangeListener(new StreakDialogListener(daysFragment, 3));
                sequence.addPrompt(daysPrompt);

                FragmentActivity hoursActivity = daysFragment.getActivity();
                Intrinsics.checkNotNull(hoursActivity);
                MaterialTapTargetPrompt.Builder hoursPrompt = new MaterialTapTargetPrompt.Builder(hoursActivity);
                hoursPrompt.setTarget(R.id.days_reset_dialog_time_hours);
                hoursPrompt.setBackgroundColour(daysFragment.getResources().getColor(R.color.secondaryTextColor30));
                hoursPrompt.setPromptFocal(new RectanglePromptFocal());
                hoursPrompt.setPromptBackground(new RectanglePromptBackground());
                hoursPrompt.setPrimaryText(daysFragment.getString(R.string.select_day_no_new_line));
                hoursPrompt.setSecondaryText(daysFragment.getString(R.string.prompt_3));
                // No state listener is set on the hours prompt, so its state changes do not touch
                // tutorialSequence.
                sequence.addPrompt(hoursPrompt);

                FragmentActivity saveActivity = daysFragment.getActivity();
                Intrinsics.checkNotNull(saveActivity);
                MaterialTapTargetPrompt.Builder savePrompt = new MaterialTapTargetPrompt.Builder(saveActivity);
                savePrompt.setTarget(R.id.days_reset_dialog_button_save);
                savePrompt.setBackgroundColour(daysFragment.getResources().getColor(R.color.secondaryTextColor30));
                savePrompt.setPromptFocal(new RectanglePromptFocal());
                savePrompt.setPromptBackground(new RectanglePromptBackground());
                savePrompt.setPrimaryText(daysFragment.getString(R.string.save));
                savePrompt.setSecondaryText(daysFragment.getString(R.string.prompt_4));
                // The save prompt, the last in the sequence, gets NoOpPromptListener(27) instead
                // of a StreakDialogListener.
                savePrompt.setPromptStateChangeListener(new NoOpPromptListener(27));
                sequence.addPrompt(savePrompt);

                // show() runs only after all four addPrompt() calls, so every prompt is registered first.
                sequence.show();

                // The "Days Tut Start" event is logged right after show() is called, once per
                // tutorial start.
                Analytics.getInstance().logEvent("Days Tut Start");
                return Unit.INSTANCE;
            }
        }
    }
}
