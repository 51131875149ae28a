/*
 * Runs one of two UI actions on a StreakTracker's fragment, chosen by tag when invoke() is called.
 * Tag 0 shows a long security_error toast and starts OnBoardingActivity. Any other tag recomputes
 * the streak text and pushes it to the fragment through updateElapsedTime.
 */
package app.streak;

import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

public final class FragmentAction implements Function0 {

    public final int tag;

    public final StreakTracker owner;

    public FragmentAction(StreakTracker tracker, int tag) {
        this.tag = tag;
        this.owner = tracker;
    }

    @Override
    public final Object invoke() {
        // StreakTimerTask posts tag 1, so timer ticks always take the default branch.
        switch (this.tag) {
            case 0: {
                Fragment fragment = this.owner.fragment;
                Toast.makeText(fragment.getActivity(), R.string.security_error, Toast.LENGTH_LONG).show();
                fragment.startActivity(new Intent(fragment.getContext(), OnBoardingActivity.class));
                break;
            }
            default: {
                StreakTracker streakTracker = this.owner;
                streakTracker.fragment.updateElapsedTime(streakTracker.getStreakText());
                break;
            }
        }
        // Returns Unit.INSTANCE, which a Unit-returning Kotlin Function0 must hand back.
        return Unit.INSTANCE;
    }
}
