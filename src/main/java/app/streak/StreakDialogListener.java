package app.streak;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.color.x_2;

import app.ui.listeners.j_2;

import common.DateTimeUtilsKt;

import pickers.TimeSetListener;

/**
 * kind selects the tutorial behaviour in a(). onTimeSet acts the same for every kind.
 */
public final class StreakDialogListener implements TimeSetListener, gd.f_2 {

    public final int kind;

    public final DaysFragment it;

    public StreakDialogListener(DaysFragment adapter, int kind) {
        this.kind = kind;
        this.it = adapter;
    }

    // Tutorial prompt state changes; kind 2 is the first tutorial step.
    @Override
    public void a(j_2 prompt, int newState) {
        switch (kind) {
            case 2: {
                DaysFragment fragment = this.it;
                // State 4 sets the overlay to GONE after 500 ms. State 6 calls settings.f(). Other
                // states do nothing.
                if (newState != 4) {
                    if (newState == 6) {
                        x_2 settings = fragment.settings;
                        if (settings != null) {
                            settings.f();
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
                        int sheetState = bottomSheetBehavior.l;
                        if (sheetState != 5 && sheetState != 4) {
                            return;
                        }
                    }
                    x_2 resourceHolder = daysFragment.settings;
                    if (resourceHolder != null) {
                        resourceHolder.f();
                    }
                    x_2 resourceHolder2 = daysFragment.settings;
                    if (resourceHolder2 != null) {
                        resourceHolder2.p();
                    }
                }
                return;
        }
    }

    @Override
    public void onTimeSet(int year, int month, int day) {
        DaysFragment daysFragment = this.it;
        daysFragment.year = year;
        daysFragment.month = month;
        daysFragment.day = day;
        daysFragment.updateRelapseDate();
    }
}
