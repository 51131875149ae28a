package meldero.com.habitcontrol.ui.activities.relapses;

import android.os.Bundle;

import meldero.com.habitcontrol.ui.activities.UpActivity;

import relapse.RelapsesFragment;

/** The relapse history screen: hosts RelapsesFragment. */
public final class RelapsesActivity extends UpActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RelapsesFragment(), "RELAPSES").commit();
        }
    }
}
