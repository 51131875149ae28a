package app.streak;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

import common.DateTimeUtilsKt;


/**
 * kind selects the tutorial behaviour in onPromptStateChanged(). The time picker's result goes to
 * hour, minute and second; the date picker's to year, month and day.
 */
public final class StreakDialogListener implements TimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener, MaterialTapTargetPrompt.PromptStateChangeListener {

    public final int kind;

    public final DaysFragment fragment;

    public StreakDialogListener(DaysFragment adapter, int kind) {
        this.kind = kind;
        this.fragment = adapter;
    }

    // Tutorial prompt state changes; kind 2 is the first tutorial step.
    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int newState) {
        switch (kind) {
            case 2: {
                DaysFragment fragment = this.fragment;
                // FINISHED hides the overlay after 500 ms. DISMISSED finishes the sequence. Other
                // states do nothing.
                if (newState != MaterialTapTargetPrompt.STATE_FINISHED) {
                    if (newState == MaterialTapTargetPrompt.STATE_DISMISSED) {
                        MaterialTapTargetSequence sequence = fragment.tutorialSequence;
                        if (sequence != null) {
                            sequence.finish();
                        }
                    }
                } else {
                    DateTimeUtilsKt.postDelayed(500, new TutorialDialogAction(fragment, 0));
                }
                return;
            }
            default:
                // Only REVEALED acts. It finishes and shows the sequence when there is no sheet
                // behavior or the sheet is hidden or collapsed. Any other sheet state returns early.
                if (newState == MaterialTapTargetPrompt.STATE_REVEALED) {
                    DaysFragment daysFragment = this.fragment;
                    BottomSheetBehavior bottomSheetBehavior = daysFragment.sheetBehavior;
                    if (bottomSheetBehavior != null) {
                        int sheetState = bottomSheetBehavior.getState();
                        if (sheetState != BottomSheetBehavior.STATE_HIDDEN && sheetState != BottomSheetBehavior.STATE_COLLAPSED) {
                            return;
                        }
                    }
                    MaterialTapTargetSequence sequence = daysFragment.tutorialSequence;
                    if (sequence != null) {
                        sequence.finish();
                    }
                    MaterialTapTargetSequence sequence2 = daysFragment.tutorialSequence;
                    if (sequence2 != null) {
                        sequence2.show();
                    }
                }
                return;
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
        DaysFragment daysFragment = this.fragment;
        daysFragment.hour = hour;
        daysFragment.minute = minute;
        daysFragment.second = second;
        daysFragment.updateRelapseDate();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        DaysFragment daysFragment = this.fragment;
        daysFragment.year = year;
        daysFragment.month = month;
        daysFragment.day = day;
        daysFragment.updateRelapseDate();
    }
}
