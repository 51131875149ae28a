/*
 * Base for activities that show one fragment, supplied by the subclass through the constructor,
 * inside R.id.fragment_host, with the action bar's Up arrow turned on.
 */
package meldero.com.habitcontrol.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

import meldero.com.habitcontrol.R;

/** A screen that only hosts one fragment; Up closes it. */
public abstract class FragmentHostActivity extends UpActivity {
    private final Supplier<Fragment> fragment;

    protected FragmentHostActivity(Supplier<Fragment> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host, fragment.get()).commitNow();
        }
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
