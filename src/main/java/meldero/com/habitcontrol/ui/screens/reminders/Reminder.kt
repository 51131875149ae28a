/*
 * Settings screen for reminder notifications. It inflates the reminder preferences, restores the
 * stored reminder time and interval, adds icons and listeners, and schedules the next exact alarm.
 * The fields hour, minute, interval and quotesEnabled are shared state: setReminderTime and
 * onActivityCreated set them, and scheduleNextNotification reads them to pick the alarm time and
 * decide whether to show a toast. The lateinit preference fields are assigned in
 * onActivityCreated, so setReminderTime and scheduleNextNotification only work after that method
 * has bound them.
 */
package meldero.com.habitcontrol.ui.screens.reminders

import androidx.appcompat.app.AlertDialog

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast

import androidx.core.content.edit
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen

import appcontext.AppContextHolder

import alarms.AlarmCompat

import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.ContextCompat as PermissionCompat

import common.PrefsStore
import common.DateTimeUtilsKt.resolveThemeAttribute
import common.DateTimeUtilsKt.showLongToastText

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import icons.IconBuilder

import preferences.BasePreferenceFragment

import icons.IconType

import app.reminders.ReminderPreferenceListener

import meldero.com.habitcontrol.R

import analytics.Analytics

class Reminder : BasePreferenceFragment() {
    /**
     * Inflates R.xml.reminders, takes the nested entry keyed KEY_REMINDER and makes it the root
     * screen; throws if the preference manager does not exist yet.
     */
    override fun loadReminderPreferences() {
        val manager = preferenceManager
                ?: throw RuntimeException("This should be called after super.onCreate.")
        val preference = manager.inflateFromResource(this.requireContext(), R.xml.reminders, null)
                .findPreference<Preference>(KEY_REMINDER)
        // A missing key gives null, which also fails this check, so a missing entry and a wrong
        // type both end in IllegalArgumentException.
        if (preference !is PreferenceScreen) {
            throw IllegalArgumentException("Preference object with key $KEY_REMINDER is not a PreferenceScreen")
        }
        setPreferenceScreen(preference)
    }

    companion object {
        /**
         * These keys have to match the keys in R.xml.reminders, because onActivityCreated looks up
         * each preference by them.
         */
        const val KEY_REMINDER = "pref_reminder"
        private const val KEY_MOTIVATION_SHOW_QUOTES_CHECKBOX = "pref_motivation_show_quotes_checkbox"
        const val KEY_MOTIVATION_INTERVAL = "pref_motivation_interval"
        private const val KEY_MOTIVATION_TIME = "pref_motivation_time"
        const val KEY_MOTIVATION_NOTIFICATION_VIBRATION = "pref_motivation_notification_vibration"
        const val KEY_MOTIVATION_NOTIFICATION_SOUND = "pref_motivation_notification_sound"
        const val KEY_MOTIVATION_NOTIFICATION_LIGHT = "pref_motivation_notification_light"
    }

    lateinit var reminderPreference: SharedPreferences
    lateinit var preferenceShowQuotes: CheckBoxPreference
    lateinit var preferenceMotivationTime: Preference
    lateinit var preferenceMotivationInterval: ListPreference
    lateinit var preferenceVibration: CheckBoxPreference
    lateinit var preferenceSound: CheckBoxPreference
    lateinit var preferenceLight: CheckBoxPreference

    /**
     * Reminder time in 24-hour form; 12:00 matches the defaults read from habitsPrefs when nothing
     * is stored.
     */
    var hour = 12
    var minute = 0
    /**
     * Hours between notifications, or -1 for once a day.
     */
    var interval = 1
    /**
     * Copied from the show-quotes checkbox; when true, scheduleNextNotification shows the next
     * notification time in a toast.
     */
    var quotesEnabled:Boolean = false

    /**
     * Shows the time in the summary in 12-hour form with AM/PM, saves it to habitsPrefs as
     * remind_hour/remind_min, and updates the fields; it does not reschedule the alarm, so a
     * caller must call scheduleNextNotification afterwards.
     */
    fun setReminderTime(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        val timeFormatter = SimpleDateFormat("h:mm aa", Locale.getDefault())
        preferenceMotivationTime.setSummary(getString(R.string.remind_me_everyday_at) + " " + timeFormatter.format(calendar.time))

        val habitsPrefs: SharedPreferences = PrefsStore.habitsPrefs
        habitsPrefs.edit {
            putInt("remind_hour", hour)
            putInt("remind_min", minute)
        }

        this.hour = hour
        this.minute = minute
    }

    /**
     * Takes today at hour:minute, moves it back a day if that is still ahead so the base is the
     * last occurrence at or before now, then steps forward from there.
     */
    fun scheduleNextNotification() {
        val alarmManager = AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(activity, AlarmReceiver::class.java)
        alarmIntent.action = "Alarm"
        val alarmPendingIntent = PendingIntent.getBroadcast(activity, 0, alarmIntent, PendingIntent.FLAG_MUTABLE)
        val nextAlarmCal = Calendar.getInstance()
        nextAlarmCal[Calendar.HOUR_OF_DAY] = hour
        nextAlarmCal[Calendar.MINUTE] = minute
        nextAlarmCal[Calendar.SECOND] = 0

        // Example: now 10:00 and reminder 12:00, so today 12:00 is in the future and the base
        // becomes yesterday 12:00.
        if(nextAlarmCal.timeInMillis > System.currentTimeMillis()) {
            nextAlarmCal.timeInMillis -= DateUtils.DAY_IN_MILLIS
        }
        // Daily mode adds one day to the base. Reminder 12:00 at 10:00 gives today 12:00; reminder
        // 08:00 at 10:00 keeps today 08:00 as the base and gives tomorrow 08:00.
        if(interval == -1) {
            nextAlarmCal.timeInMillis += DateUtils.DAY_IN_MILLIS
        } else {
            // Adds the interval at least once, then repeats until the time is strictly after now.
            // Example: interval 3, base yesterday 12:00 and now 10:00 step through 15:00 … 09:00
            // and land on today 12:00.
            do {
                nextAlarmCal.timeInMillis += interval * DateUtils.HOUR_IN_MILLIS
            } while (nextAlarmCal.timeInMillis <= System.currentTimeMillis())
        }

        // Epoch milliseconds of the chosen alarm, stored as notificationTimeNext.
        val habitsPrefs = PrefsStore.habitsPrefs
        habitsPrefs.edit {
            putLong("notificationTimeNext", nextAlarmCal.timeInMillis)
        }

        if(quotesEnabled) {
            val timeFormatter = SimpleDateFormat("EEE h:mm aa", Locale.getDefault())
            Toast.makeText(activity, getString(R.string.next_notification_on) + "\n" + timeFormatter
                .format(nextAlarmCal.time), Toast.LENGTH_LONG)
                .show()
        }

        habitsPrefs.edit {
            putLong("notificationTimeNext", nextAlarmCal.timeInMillis)
        }

        // Every call builds the same intent with request code 0, so it matches the earlier
        // PendingIntent and AlarmManager replaces the alarm already set instead of adding a second
        // one.
        try {
            AlarmCompat.setExactAlarm(
                    alarmManager, AlarmManager.RTC_WAKEUP, nextAlarmCal.timeInMillis,
                    alarmPendingIntent)
        } catch (e: SecurityException) {
            // Setting an exact alarm without permission throws SecurityException; it is recorded,
            // the user is told, and the app details settings open so the permission can be
            // granted.
            Analytics.getInstance().recordException(e)
            showLongToastText(requireContext(), getString(R.string.please_allow_alarms_and_reminders))
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            startActivity(intent)
        }
    }

    /**
     * Open settings for motivation notification channel
     * User can fine tune notification channel settings there
     */
    fun openChannelSettings() {
        // The channel id has to equal the id under which the motivation notification channel was
        // created, or the settings page cannot show that channel.
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "motivation")
        startActivity(intent)
        Toast.makeText(activity, R.string.notification_fine_tuning_android_o,
                Toast.LENGTH_LONG).show()
    }

    /**
     * Order matters: bind the preference fields, restore time and interval, add icons and
     * listeners, apply the permission check, copy the checkbox state, and schedule last, because
     * scheduling reads all of that state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)
        // Holds the interval string and the show-quotes flag that the list and checkbox
        // preferences read and write.
        reminderPreference = requireActivity().getSharedPreferences("meldero.com.habitcontrol_preferences", Context.MODE_PRIVATE)

        preferenceShowQuotes = findPreference(KEY_MOTIVATION_SHOW_QUOTES_CHECKBOX) as CheckBoxPreference
        // The !! and the casts throw at once if a key is missing or the XML declares another
        // preference type.
        preferenceMotivationTime = findPreference(KEY_MOTIVATION_TIME)!!
        preferenceMotivationInterval = findPreference(KEY_MOTIVATION_INTERVAL) as ListPreference
        preferenceVibration = findPreference(KEY_MOTIVATION_NOTIFICATION_VIBRATION) as CheckBoxPreference
        preferenceSound = findPreference(KEY_MOTIVATION_NOTIFICATION_SOUND) as CheckBoxPreference
        preferenceLight = findPreference(KEY_MOTIVATION_NOTIFICATION_LIGHT) as CheckBoxPreference

        val habitsPrefs = PrefsStore.habitsPrefs
        // This also sets the summary and writes the values back, so the 12:00 defaults become
        // stored if nothing was there.
        setReminderTime(habitsPrefs.getInt("remind_hour", 12), habitsPrefs.getInt("remind_min", 0))

        // ListPreference stores strings, for example "3" becomes 3; a missing value falls back to
        // "-1" and text that cannot be parsed also gives -1.
        interval = try {
            reminderPreference.getString(KEY_MOTIVATION_INTERVAL, "-1")!!.toInt()
        } catch (e: Exception) {
            -1
        }

        // -1 shows the once-a-day text, 1 uses the singular hour and any other value the plural,
        // so 4 gives the every-4-hours text.
        val summary = when (interval) {
            -1 -> {
                getString(R.string.once_everyday)
            }
            1 -> {
                getString(R.string.every) + " " + interval + " " + getString(R.string.hour)
            }
            else -> {
                getString(R.string.every) + " " + interval + " " + getString(R.string.hours)
            }
        }
        preferenceMotivationInterval.setSummary(summary)

        // Each row icon is 28 in size and tinted with the theme's textColorSecondary.
        findPreference(KEY_MOTIVATION_SHOW_QUOTES_CHECKBOX)?.setIcon(IconBuilder(activity).apply {
                icon = IconType.SHOW_QUOTES
                setSize(28)
                setColor(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
        }.build())
        findPreference(KEY_MOTIVATION_TIME)?.setIcon(IconBuilder(activity).apply {
                icon = IconType.REMINDER_TIME
                setSize(28)
                setColor(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
        }.build())
        findPreference(KEY_MOTIVATION_INTERVAL)?.setIcon(IconBuilder(activity).apply {
                icon = IconType.REMINDER_INTERVAL
                setSize(28)
                setColor(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
        }.build())

        findPreference(KEY_MOTIVATION_NOTIFICATION_LIGHT)?.setIcon(IconBuilder(activity).apply {
                icon = IconType.NOTIFICATION_LIGHT
                setSize(28)
                setColor(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
        }.build())

        findPreference(KEY_MOTIVATION_NOTIFICATION_SOUND)?.setIcon(IconBuilder(activity).apply {
                icon = IconType.NOTIFICATION_SOUND
                setSize(28)
                setColor(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
        }.build())

        findPreference(KEY_MOTIVATION_NOTIFICATION_VIBRATION)?.setIcon(IconBuilder(activity).apply {
                icon = IconType.NOTIFICATION_VIBRATION
                setSize(28)
                setColor(resolveThemeAttribute(requireActivity(), android.R.attr.textColorSecondary))
        }.build())

        // The number tells the shared listener class which preference fired. The time row uses a
        // click listener (0) because it stores no value of its own, and the other five use change
        // listeners (1–5).
        preferenceMotivationTime.onPreferenceClickListener = ReminderPreferenceListener(this, 0)
        preferenceMotivationInterval.onPreferenceChangeListener = ReminderPreferenceListener(this, 1)
        preferenceShowQuotes.onPreferenceChangeListener = ReminderPreferenceListener(this, 2)
        preferenceVibration.onPreferenceChangeListener = ReminderPreferenceListener(this, 3)
        preferenceSound.onPreferenceChangeListener = ReminderPreferenceListener(this, 4)
        preferenceLight.onPreferenceChangeListener = ReminderPreferenceListener(this, 5)

        // From Android 13 on, notifications need the POST_NOTIFICATIONS runtime permission;
        // without it the quotes option is switched off both in storage and on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                reminderPreference.edit { putBoolean(KEY_MOTIVATION_SHOW_QUOTES_CHECKBOX, false) }
                preferenceShowQuotes.isChecked = false
            }
        }

        // Read after the permission check, so a forced-off checkbox disables the toast.
        quotesEnabled = preferenceShowQuotes.isChecked

        // Runs each time the screen is created, so opening it re-arms the alarm from the stored
        // values.
        scheduleNextNotification()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.reminder_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Shows the reminders help dialog; the OK button has no listener and only closes it.
            R.id.reminder_menu_help -> {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.about_reminders)
                builder.setMessage(R.string.reminder_desc)
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            }
        }
        // Returns the superclass result even when the help item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Assumes the help entry is the first item in reminder_menu, and rebuilds its icon at size
        // 24 in secondaryTextColor each time the menu is prepared.
        val helpItem = menu.getItem(0)
        helpItem.icon = IconBuilder(activity).apply {
                setColor(ColorCompat.getColor(requireActivity(), R.color.secondaryTextColor))
                setSize(24)
                icon = IconType.HELP
        }.build()
    }
}
