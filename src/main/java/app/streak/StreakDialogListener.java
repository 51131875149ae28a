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

    public final DaysFragment it;

    public StreakDialogListener(DaysFragment adapter, int kind) {
        this.kind = kind;
        this.it = adapter;
    }

    // Tutorial prompt state changes; kind 2 is the first tutorial step.
    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int newState) {
        switch (kind) {
            case 2: {
                DaysFragment fragment = this.it;
                // State 4 sets the overlay to GONE after 500 ms. State 6 calls settings.f(). Other
                // states do nothing.
                if (newState != 4) {
                    if (newState == 6) {
                        MaterialTapTargetSequence settings = fragment.settings;
                        if (settings != null) {
                            settings.finish();
                        }
                    }
                } else {
                    DateTimeUtilsKt.postDelayed(500, new TutorialDialogAction(fragment, 0));
                }
                return;
            }
            default:
                // Only state 2 acts. It runs f() and p() on settings when there is no sheet
                // behavior or sheet state l is 5 or 4. Any other sheet state returns early.
                if (newState == 2) {
                    DaysFragment daysFragment = this.it;
                    BottomSheetBehavior bottomSheetBehavior = daysFragment.sheetBehavior;
                    if (bottomSheetBehavior != null) {
                        int sheetState = bottomSheetBehavior.getState();
                        if (sheetState != 5 && sheetState != 4) {
                            return;
                        }
                    }
                    MaterialTapTargetSequence resourceHolder = daysFragment.settings;
                    if (resourceHolder != null) {
                        resourceHolder.finish();
                    }
                    MaterialTapTargetSequence resourceHolder2 = daysFragment.settings;
                    if (resourceHolder2 != null) {
                        resourceHolder2.show();
                    }
                }
                return;
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
        DaysFragment daysFragment = this.it;
        daysFragment.hour = hour;
        daysFragment.minute = minute;
        daysFragment.second = second;
        daysFragment.updateRelapseDate();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        DaysFragment daysFragment = this.it;
        daysFragment.year = year;
        daysFragment.month = month;
        daysFragment.day = day;
        daysFragment.updateRelapseDate();
    }
}
