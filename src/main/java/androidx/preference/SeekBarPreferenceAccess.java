package androidx.preference;

import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Reaches the package-private state of AndroidX's SeekBarPreference for the copy of its seek-bar
 * listener in app.ui.actions.SeekBarListener: the tracking flag, the value sync, and the value label
 * (a private field, read by reflection; null when the label is not shown or not bound yet).
 */
public final class SeekBarPreferenceAccess {
    private SeekBarPreferenceAccess() {
    }

    public static boolean isTrackingTouch(SeekBarPreference preference) {
        return preference.mTrackingTouch;
    }

    public static void setTrackingTouch(SeekBarPreference preference, boolean tracking) {
        preference.mTrackingTouch = tracking;
    }

    /** Takes the bar's progress (plus the minimum) as the new value, if the change listener allows it. */
    public static void syncValue(SeekBarPreference preference, SeekBar seekBar) {
        preference.syncValueInternal(seekBar);
    }

    public static TextView valueText(SeekBarPreference preference) {
        try {
            Field field = SeekBarPreference.class.getDeclaredField("mSeekBarValueTextView");
            field.setAccessible(true);
            return (TextView) field.get(preference);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
