/*
 * Time picker callback for one reminder: the chosen hour and minute are written to the reminder,
 * and only then is its next notification scheduled, in that order on every pick.
 */
package app.reminders;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import meldero.com.habitcontrol.ui.screens.reminders.Reminder;

/** Saves the picked reminder time and re-arms the alarm. */
public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Reminder reminder;

    public ReminderTimeSetListener(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        reminder.setReminderTime(hourOfDay, minute);
        reminder.scheduleNextNotification();
    }
}
