/*
 * Handles clicks and value changes for reminder settings on a Reminder screen. It writes accepted
 * values back into that Reminder and asks it to schedule its next notification. A click opens a
 * time picker preset to the current time, and its result goes to ReminderTimeSetListener. A value
 * change is routed by mode. Mode 1 parses an interval, mode 2 gates a quotes toggle on
 * notification permission, and every other mode opens channel settings on Android 8.0+ instead of
 * storing the value.
 */
package app.reminders

import android.Manifest
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import java.util.Calendar
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.screens.reminders.Reminder

// mode selects which reminder preference this listener handles
class ReminderPreferenceListener(val reminder: Reminder, val mode: Int) :
    OnPreferenceClickListener, OnPreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // The final false requests a 12-hour picker. Hour and minute come from two separate
        // Calendar instances.
        TimePickerDialog(
            reminder.activity, ReminderTimeSetListener(reminder),
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            Calendar.getInstance().get(Calendar.MINUTE),
            false
        ).show()
        return true
    }

    /**
     * Returning true lets the preference keep newValue. Returning false rejects the change.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (mode) {
            1 -> {
                // Any value that does not parse as an Int, including null (whose toString is
                // "null"), becomes -1. The else branch below treats -1 as once a day.
                val interval: Int = try {
                    newValue.toString().toInt()
                } catch (e: Exception) {
                    -1
                }

                reminder.interval = interval
                if (interval != -1) {
                    // Picks singular or plural wording, so 1 gives every-1-hour text and 3 gives
                    // every-3-hours text, built from string resources.
                    val hourString: String = if (interval == 1) {
                        reminder.getString(R.string.every) + " " + interval + " " + reminder.getString(R.string.hour)
                    } else {
                        reminder.getString(R.string.every) + " " + interval + " " + reminder.getString(R.string.hours)
                    }
                    reminder.preferenceMotivationInterval.summary = hourString
                    reminder.scheduleNextNotification()
                } else {
                    reminder.preferenceMotivationInterval.summary =
                        reminder.getString(R.string.once_everyday)
                    reminder.scheduleNextNotification()
                }
                return true
            }
            2 -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // skip straight to the check below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            reminder.requireActivity(),
                            Manifest.permission.POST_NOTIFICATIONS
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {

                        ActivityCompat.requestPermissions(
                            reminder.requireActivity(),
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            1
                        )

                    }

                    // requestPermissions returns before the user answers, so this check still sees
                    // the state from before the dialog.
                    if (ContextCompat.checkSelfPermission(
                            reminder.requireActivity(),
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                        == PackageManager.PERMISSION_DENIED
                    ) {
                        Toast.makeText(
                            reminder.requireActivity(),
                            R.string.please_enable_notification_permissions_from_settings,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }

                // Below API 33 the toggle is always accepted. On newer versions it is accepted
                // only once the permission is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                        reminder.requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // newValue must be a Boolean here, or the cast throws.
                    reminder.quotesEnabled = newValue as Boolean
                    reminder.scheduleNextNotification()
                    return true
                }
                // Rejecting the change leaves the switch in its previous position.
                return false
            }
            3 -> {
                // From API 26 notifications are configured per channel, so the system screen is
                // opened and false keeps the stored value unchanged. Older versions just accept
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    reminder.openChannelSettings()
                    return false
                }
                return true
            }
            4 -> {
                // Same handling as mode 3.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    reminder.openChannelSettings()
                    false
                } else {
                    true
                }
            }
            else -> {
                // Any mode other than 1–4 falls back to the channel-settings handling as well.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    reminder.openChannelSettings()
                    false
                } else {
                    true
                }
            }
        }
    }
}
