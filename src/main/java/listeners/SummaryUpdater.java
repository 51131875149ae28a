package listeners;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Kind 10: keeps a preference's summary equal to its value (for a list, the entry shown for the
 * value).
 */
public final class SummaryUpdater implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public SummaryUpdater(int kind) {
        this.kind = kind;
    }

    /** Sets the summary for the value and accepts the change. */
    public boolean showSummary(Preference preference, Object value) {
        String text = String.valueOf(value);
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(text);
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else {
            preference.setSummary(text);
        }
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return showSummary(preference, newValue);
    }
}
