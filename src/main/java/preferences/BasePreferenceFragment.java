package preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/** A preference screen whose subclass loads its preferences in loadReminderPreferences. */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public abstract void loadReminderPreferences();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        loadReminderPreferences();
    }
}
