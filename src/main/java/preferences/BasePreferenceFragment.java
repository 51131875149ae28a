package preferences;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/** A preference screen whose subclass loads its preferences in loadReminderPreferences. */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public abstract void loadReminderPreferences();

    /** The preference with this key as a plain Preference (null when the screen has none). */
    public Preference findPreference(String key) {
        return super.findPreference(key);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        loadReminderPreferences();
    }
}
