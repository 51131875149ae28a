/*
 * Wires the reminders screen into FragmentHostActivity by handing its superclass constructor a
 * Reminder::new constructor reference.
 */
package meldero.com.habitcontrol.ui.screens.reminders;

import meldero.com.habitcontrol.ui.activities.FragmentHostActivity;

/** Hosts {@link meldero.com.habitcontrol.ui.screens.reminders.Reminder}; Up closes it. */
public final class ReminderActivity extends FragmentHostActivity {

    public ReminderActivity() {
        super(meldero.com.habitcontrol.ui.screens.reminders.Reminder::new);
    }
}
