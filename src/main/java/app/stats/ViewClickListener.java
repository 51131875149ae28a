package app.stats;

import android.content.Intent;
import android.view.View;

import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

/** Kind 0: the "change" button picks a new custom range; kind 1: the donate note opens donations. */
public final class ViewClickListener implements View.OnClickListener {
    public final StatisticsFragment fragment;
    public final int kind;

    public ViewClickListener(StatisticsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.showStartDatePicker();
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), DonateActivity.class));
        }
    }
}
