package meldero.com.habitcontrol.ui.activities.relapses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import relapse.RelapsesFragment;

/** The relapse history screen: hosts RelapsesFragment. */
public final class RelapsesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RelapsesFragment(), "RELAPSES").commit();
        }
    }
}
