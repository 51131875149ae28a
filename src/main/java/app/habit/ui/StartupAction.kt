/*
 * Runs the main screen's deferred start-up work, choosing one of two routines by the kind number
 * given at construction. Kind 0 schedules delayed tasks, starts ads, checks the signing
 * certificate, sets a wake-up alarm, fetches the messaging token, creates notification channels,
 * records analytics user properties, attaches the keyboard listener, connects billing and
 * publishes launcher shortcuts. Kind 0 also writes the activity's pollfishDisabled flag, which the
 * other kind later reads. Any other kind counts launches in the app_rate_prefs preferences and,
 * when the launch count rules allow, overlays a fading rate-the-app prompt on the activity. Both
 * routines stop early once the activity is destroyed and both return Unit.
 */
package app.habit.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import app.forum.DeferredTask
import app.friends.AccountCallback
import app.notifications.NotificationAction
import app.ui.MultiClickListener
import app.ui.RateClickListener
import app.ui.RateState
import app.ui.listeners.KeyboardVisibilityListener

import callbacks.MainScreenListener

import com.google.android.gms.ads.MobileAds
import android.app.NotificationChannel
import com.google.firebase.messaging.FirebaseMessaging
import com.orm.SugarRecord

import appcontext.AppContextHolder

import androidx.core.app.AlarmManagerCompat

import handlers.ClickHandler

import common.DateTimeUtilsKt
import common.PrefsStore

import java.util.Date

import analytics.Analytics

import meldero.com.habitcontrol.BaseApplication
import meldero.com.habitcontrol.DataBaseModel
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.main.MainActivity
import meldero.com.habitcontrol.ui.screens.reminders.AlarmReceiver

import tasks.SuccessListener


/**
 * Used as a plain function object, so callers can post or run it later. Both branches read and
 * write fields on the shared MainActivity instance.
 */
class StartupAction(private val activity: MainActivity, private val kind: Int) : () -> Any {

    /**
     * Any kind other than 0 takes the rate-prompt branch.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // A delayed post can run after the activity has been torn down; touching its views
                // or binding then would fail, so the routine does nothing.
                if (activity.isDestroyed) return Unit
                val tracker = activity.activityTracker
                val c = tracker.context
                // Runs the deferred task one second from now, after the rest of this routine has
                // finished.
                DateTimeUtilsKt.postDelayed(1000, DeferredTask(tracker, 5))

                NotificationSetup.updateSurveyFlag()
                // Stored on the activity so the other branch can read it later; with no stored "d"
                // value, ads are enabled.
                tracker.activity.pollfishDisabled = PrefsStore.habitsPrefs.getBoolean("d", false)
                if (!tracker.activity.pollfishDisabled) {
                    // Ads start only when the flag is false, so users with "d" set never load the
                    // ad SDK.
                    MobileAds.initialize(tracker.activity, AdInitListener(tracker.activity, 0))
                }

                // Verify the signing certificate; terminate on mismatch
                try {
                    // Reads the app's own package signatures and compares the first one, as a
                    // character string, with three string resources joined in order.
                    val info: PackageInfo = c.getPackageManager()
                        .getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES)
                    val sig = info.signatures
                    // If the signature array is null or empty, sigstring is null; null never
                    // equals the joined string, so the process is killed.
                    val sigstring = sig?.get(0)?.toCharsString()
                    // On mismatch the process is killed at once; finish() only matters if the kill
                    // has not taken effect yet.
                    if (sigstring != c.getString(R.string.one) + c.getString(R.string.two) + c.getString(R.string.three)) {
                        Process.killProcess(Process.myPid())
                        tracker.activity.finish()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Process.killProcess(Process.myPid())
                    tracker.activity.finish()
                }

                val prefs = PrefsStore.habitsPrefs
                // One-time migration guarded by the old_pass_removed flag: the flag is written
                // first, then key "p" is overwritten with a fixed string, so later starts skip
                // this block.
                if (!prefs.getBoolean("old_pass_removed", false)) {
                    var editor: SharedPreferences.Editor = prefs.edit()
                    editor.putBoolean("old_pass_removed", true)
                    editor.apply()
                    // A second editor and a second apply are used; both writes reach the in-memory
                    // preferences immediately.
                    editor = prefs.edit()
                    editor.putString("p", "0000000000000null00000")
                    editor.apply()
                }

                // Runs notification action 7 three seconds after start, two seconds after the
                // deferred task above.
                DateTimeUtilsKt.postDelayed(3000, NotificationAction(7))

                val alarmManager = AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val i = Intent(c, AlarmReceiver::class.java)
                i.setAction("Alarm")
                // Request code 0 with no update flag means each start asks for the same
                // PendingIntent for the "Alarm" action.
                val pendingIntent = PendingIntent.getBroadcast(c, 0, i, PendingIntent.FLAG_IMMUTABLE)
                try {
                    // Type 0 is AlarmManager.RTC_WAKEUP, so the receiver fires about one second
                    // from now by wall-clock time, even in Doze.
                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                        alarmManager,
                        0,
                        System.currentTimeMillis() + 1000,
                        pendingIntent
                    )
                } catch (e: SecurityException) {
                    // Exact alarms can be refused by the platform when the app lacks exact-alarm
                    // permission; the start-up continues and the failure is only reported.
                    Analytics.getInstance().recordException(e)
                    Log.d("alex", "Alarm failed")
                }

                // The token is delivered asynchronously; this routine does not wait for it.
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener(SuccessListener(AccountCallback(9), 10))

                // Notification channels exist only from Android O; older versions post without
                // them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel("motivation", c.getString(R.string.motivational_quotes), NotificationManager.IMPORTANCE_DEFAULT)
                    channel.setDescription(c.getString(R.string.channel_motivational_quotes_description))
                    NotificationSetup.configureChannel(channel)

                    val followChannel = NotificationChannel("follow", c.getString(R.string.channel_follow_title), NotificationManager.IMPORTANCE_DEFAULT)
                    followChannel.setDescription(c.getString(R.string.channel_follow_desc))
                    NotificationSetup.configureChannel(followChannel)

                    val bookmarksChannel = NotificationChannel("bookmarks", c.getString(R.string.bookmarks), NotificationManager.IMPORTANCE_DEFAULT)
                    bookmarksChannel.setDescription(c.getString(R.string.channel_bookmarks_desc))
                    NotificationSetup.configureChannel(bookmarksChannel)

                    val otherChannel = NotificationChannel("other", c.getString(R.string.other), NotificationManager.IMPORTANCE_DEFAULT)
                    otherChannel.setDescription(c.getString(R.string.other))
                    NotificationSetup.configureChannel(otherChannel)

                    // Creating a channel whose id already exists does not duplicate it, so running
                    // this on every start keeps the four ids stable and refreshes their names and
                    // descriptions.
                    val manager = c.getSystemService(NotificationManager::class.java)
                    manager?.createNotificationChannels(
                        arrayListOf(channel, followChannel, bookmarksChannel, otherChannel)
                    )
                }

                // All three properties share one try, so if any call throws, the properties after
                // it are not set for this start.
                try {
                    val isLoggedIn = DateTimeUtilsKt.hasUserData().toString()
                    BaseApplication.analytics.setUserProperty("is_signed_in", isLoggedIn)

                    val isPurchased = PrefsStore.habitsPrefs.getBoolean("pu", false).toString()
                    BaseApplication.analytics.setUserProperty("has_purchased", isPurchased)

                    // Counts every stored DataBaseModel row and sends the number as text, e.g.
                    // "12".
                    val dbEntries = SugarRecord.count<DataBaseModel>(DataBaseModel::class.java).toString()
                    BaseApplication.analytics.setUserProperty("no_of_database_entries", dbEntries)
                } catch (e: Exception) {
                    Analytics.getInstance().recordException(e)
                }

                // The root of the main screen is a ConstraintLayout.
                val viewTreeObserver = (activity.binding.root as View).getViewTreeObserver()
                // The listener watches every global layout pass of the root view.
                viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(activity, 1))

                try {
                    // The client is built with the purchase listener and pending one-time
                    // purchases, then stored on the activity before the connection starts, so
                    // other code can use activity.ticker while the connection is still being set
                    // up.
                    val consentFormBuilder = BillingClient.newBuilder(activity)
                    consentFormBuilder.setListener(MainScreenListener(5))
                    consentFormBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    activity.ticker = consentFormBuilder.build()
                    // Connection results arrive later through the ClickHandler with code 23; this
                    // call does not block.
                    activity.ticker!!.startConnection(ClickHandler(activity, 23))
                } catch (e: Exception) {
                    Analytics.getInstance().recordException(e)
                }

                try {
                    // Dynamic shortcuts need API 25; below it this block is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        val shortcutManager = activity.getSystemService(ShortcutManager::class.java)!!
                        // Clearing first leaves exactly the three shortcuts below after each start
                        // rather than adding to earlier sets.
                        shortcutManager.removeAllDynamicShortcuts()

                        // Each shortcut opens MainActivity with a "goto" extra naming the screen:
                        // "help", "motivation" or "journal".
                        val shortcutIntent = Intent(activity, MainActivity::class.java)
                        shortcutIntent.putExtra("goto", "help")
                        shortcutIntent.setAction(Intent.ACTION_VIEW)
                        // Launcher shortcuts need an intent action, hence ACTION_VIEW; SINGLE_TOP
                        // delivers the intent to an existing top instance instead of stacking a
                        // new one.
                        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        ShortcutFactory.reserved()
                        val helpShortcut = ShortcutFactory.createHelpShortcut(activity)
                            .setShortLabel(activity.getResources().getString(R.string.help))
                            .setLongLabel(activity.getResources().getString(R.string.help))
                            .setDisabledMessage(activity.getResources().getString(R.string.disabled))
                            .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_help))
                            .setIntent(shortcutIntent)
                            .build()

                        val motivationIntent = Intent(activity, MainActivity::class.java)
                        motivationIntent.putExtra("goto", "motivation")
                        motivationIntent.setAction(Intent.ACTION_VIEW)
                        motivationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        ShortcutFactory.reserved()
                        val motivationShortcut = ShortcutFactory.createMotivationShortcut(activity)
                            .setShortLabel(activity.getResources().getString(R.string.motivation))
                            .setLongLabel(activity.getResources().getString(R.string.motivation))
                            .setDisabledMessage(activity.getResources().getString(R.string.disabled))
                            .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_motivation))
                            .setIntent(motivationIntent)
                            .build()

                        val journalIntent = Intent(activity, MainActivity::class.java)
                        journalIntent.putExtra("goto", "journal")
                        journalIntent.setAction(Intent.ACTION_VIEW)
                        journalIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        ShortcutFactory.reserved()
                        val journalShortcut = ShortcutFactory.createJournalShortcut(activity)
                            .setShortLabel(activity.getResources().getString(R.string.journal))
                            .setLongLabel(activity.getResources().getString(R.string.journal))
                            .setDisabledMessage(activity.getResources().getString(R.string.disabled))
                            .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_journal))
                            .setIntent(journalIntent)
                            .build()

                        // Passes all three shortcuts in a single call, so they are published
                        // together.
                        ShortcutFactory.setShortcuts(shortcutManager, listOf(helpShortcut, motivationShortcut, journalShortcut))
                    }
                } catch (e: Exception) {
                    // Shortcut failures are only reported, so the start-up never fails because of
                    // them.
                    Analytics.getInstance().recordException(e)
                }
                Unit
            }
            else -> {
                // Same guard as kind 0: nothing is shown on a destroyed activity.
                if (activity.isDestroyed) return Unit
                // Reads the flag set by the kind 0 branch; if this branch runs first, it sees the
                // activity's initial value.
                if (activity.pollfishDisabled) {
                    Analytics.getInstance().log("Donated User")
                }

                // Fields are assigned twice; only the later values count below: launchCount 7,
                // daysUntilPrompt 1, timesUsed 1, and packageName as the "like it, rate it" text
                // followed by " :)".
                val rateState = RateState()
                rateState.launchCount = 5
                rateState.daysUntilPrompt = 2
                rateState.timesUsed = 1
                rateState.activity = activity
                rateState.packageName = activity.getString(R.string.dra_rate_app)
                rateState.prefs = activity.getSharedPreferences("app_rate_prefs", 0)
                // A single editor is kept for the whole check, so every put below goes through it.
                rateState.prefsEditor = rateState.prefs.edit()
                rateState.label = activity.getPackageName()
                rateState.launchCount = 7
                rateState.daysUntilPrompt = 1
                rateState.packageName = activity.getString(R.string.like_it_rate_it) + " :)"
                rateState.timesUsed = 1
                rateState.debug = true

                // With no last_crash stored the default 0 makes this the full wall-clock time in
                // milliseconds; it is divided by 1000 for the log.
                val timeElapsed = System.currentTimeMillis() - rateState.prefs.getLong("last_crash", 0L)
                RateState.log("Last crash: ${timeElapsed / 1000L} seconds ago")
                // The prompt logic is skipped only when the stored last_crash time is later than
                // the current clock.
                if (System.currentTimeMillis() - rateState.prefs.getLong("last_crash", 0L) < 0L) {
                    if (rateState.debug) RateState.log("A recent crash avoids anything to be done.")
                } else {
                    // Skipped only when monitor_total holds a negative value; with nothing stored
                    // the default 0 lets the check continue.
                    if (rateState.prefs.getLong("monitor_total", 0L) < 0L) {
                        if (rateState.debug) RateState.log("Monitor time not reached. Nothing will be done")
                    } else {
                        // The value 0 is PERMISSION_GRANTED; without that permission the online
                        // check is skipped and the routine continues as if online.
                        if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == 0) {
                            val cmg = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetwork = cmg.getActiveNetworkInfo()
                            // When offline the routine returns before the launch count is
                            // increased, so this start is not counted.
                            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting) {
                                if (rateState.debug) RateState.log("Device is not online. AppRate try to show up next time.")
                                return Unit
                            }
                        }
                        // Proceeds unless last_count_update is later than the current clock; on
                        // first run the default 0 lets it through.
                        val lastUpdate = System.currentTimeMillis() - rateState.prefs.getLong("last_count_update", 0L)
                        if (lastUpdate < 0L) {
                            if (rateState.debug) RateState.log("Count not incremented due to minimum interval not reached")
                        } else {
                            // Each counted start adds one, e.g. a stored count of 6 becomes 7;
                            // apply() updates the in-memory values at once, so the reads below see
                            // the new count.
                            rateState.prefsEditor.putInt("count", rateState.prefs.getInt("count", 0) + 1)
                            rateState.prefsEditor.putLong("last_count_update", System.currentTimeMillis())
                            rateState.prefsEditor.apply()
                            // label holds the app's package name, so both lookups ask for the same
                            // install date; the fallback must yield a date, because the !! throws
                            // on null.
                            val installDate = AppContextHolder.getInstallDate(activity.getPackageManager(), rateState.label)
                                ?: AppContextHolder.getInstallDate(activity.getPackageManager(), activity.getPackageName())!!
                            val today = Date()
                            if (today.getTime() - installDate.getTime() < 0L) {
                                if (rateState.debug) RateState.log("Date not reached. Time elapsed since installation (in sec.): ${today.getTime() - installDate.getTime()}")
                            } else {
                                // Runs only once, the first time the date check passes, and is
                                // marked by the elapsed_time flag.
                                if (!rateState.prefs.getBoolean("elapsed_time", false)) {
                                    rateState.prefsEditor.putBoolean("elapsed_time", true)
                                    if (rateState.debug) RateState.log("First time after the time is elapsed")
                                    // An earlier count above launchCount is pulled back to it,
                                    // e.g. 12 becomes 7, so the equality test below matches and
                                    // the prompt shows on this start.
                                    if (rateState.prefs.getInt("count", 5) > rateState.launchCount) {
                                        if (rateState.debug) RateState.log("Initial count passed. Resetting to initialLaunchCount")
                                        rateState.prefsEditor.putInt("count", rateState.launchCount)
                                    }
                                    rateState.prefsEditor.apply()
                                }
                                // Once "clicked" is stored, the prompt is never built again.
                                if (!rateState.prefs.getBoolean("clicked", false)) {
                                    val count = rateState.prefs.getInt("count", 0)
                                    // Reaching exactly launchCount, e.g. a count of 7, skips the
                                    // repeat rules and shows the prompt.
                                    if (count == rateState.launchCount) {
                                        if (rateState.debug) RateState.log("initialLaunchCount reached")
                                    } else {
                                        when (rateState.daysUntilPrompt) {
                                            1 -> {
                                                // With launchCount 7, counts 14 and 21 show the
                                                // prompt; 15 returns with nothing shown.
                                                if (count % rateState.launchCount == 0) {
                                                    if (rateState.debug) RateState.log("initialLaunchCount incremental reached")
                                                } else {
                                                    if (rateState.debug) RateState.log("Nothing to show. initialLaunchCount: ${rateState.launchCount} - Current count: $count")
                                                    return Unit
                                                }
                                            }
                                            2 -> {
                                                // Shows when count / launchCount is a power of two
                                                val modm = count / rateState.launchCount
                                                // With launchCount 7, count 28 gives 4 and 4 and 3
                                                // is 0, so it shows; 21 gives 3 and 3 and 2 is 2, so
                                                // it returns. The bit test treats 0 the same way as
                                                // a power of two.
                                                if (count % rateState.launchCount == 0 && (modm and (modm - 1)) == 0) {
                                                    if (rateState.debug) RateState.log("initialLaunchCount exponential reached")
                                                } else {
                                                    if (rateState.debug) RateState.log("Nothing to show. initialLaunchCount: ${rateState.launchCount} - Current count: $count")
                                                    return Unit
                                                }
                                            }
                                            else -> {
                                                // Any other daysUntilPrompt value shows the prompt
                                                // only when the count equals launchCount.
                                                if (rateState.debug) RateState.log("Nothing to show. initialLaunchCount: ${rateState.launchCount} - Current count: $count")
                                                return Unit
                                            }
                                        }
                                    }
                                    // The layout is inflated with no parent, so its own root
                                    // layout params are dropped; it gets full-size params when
                                    // added at the end.
                                    rateState.container = activity.getLayoutInflater().inflate(R.layout.app_rate, null) as ViewGroup
                                    val closeView = rateState.container.findViewById<View>(R.id.dar_close)
                                    val rateElement = rateState.container.findViewById<TextView>(R.id.dar_rate_element)
                                    val contentContainer = rateState.container.findViewById<ViewGroup>(R.id.dar_container)

                                    // Pins the prompt content to the bottom using whichever params
                                    // type its parent uses; other parent types keep the layout's
                                    // own position.
                                    if (contentContainer != null) {
                                        val parent = contentContainer.getParent()
                                        if (parent is FrameLayout) {
                                            val param = contentContainer.getLayoutParams() as FrameLayout.LayoutParams
                                            param.gravity = Gravity.BOTTOM
                                            contentContainer.setLayoutParams(param)
                                        } else if (parent is RelativeLayout) {
                                            val param = contentContainer.getLayoutParams() as RelativeLayout.LayoutParams
                                            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                            contentContainer.setLayoutParams(param)
                                        }
                                    }

                                    if (rateElement != null) {
                                        rateElement.setText(rateState.packageName)
                                        // The rate click listener gets the shared state and the
                                        // package name held in label.
                                        rateElement.setOnClickListener(RateClickListener(0, rateState, rateState.label))
                                    }

                                    if (closeView != null) {
                                        // The close button shares the same state object, so its
                                        // handler can reach the prompt's views and preferences.
                                        closeView.setOnClickListener(MultiClickListener(rateState, 0))
                                    }

                                    // timesUsed chooses the theme: 2 selects the light style with
                                    // black icon and text on translucent white, while any other
                                    // value, including the 1 set above, selects the dark style.
                                    if (rateState.timesUsed == 2) {
                                        val light = PorterDuff.Mode.SRC_ATOP
                                        val close = activity.getResources().getDrawable(R.drawable.ic_action_remove)
                                        close.setColorFilter(Color.BLACK, light)
                                        (closeView as ImageView).setImageDrawable(close)
                                        rateElement.setTextColor(Color.BLACK)
                                        // 0x88ffffff is white at about half opacity; 0xaa000000 in
                                        // the dark branch is black at about two-thirds opacity.
                                        contentContainer.setBackgroundColor(0x88ffffff.toInt())
                                        closeView.setBackground(activity.getResources().getDrawable(R.drawable.selectable_button_light))
                                    } else {
                                        val dark = activity.getResources().getDrawable(R.drawable.ic_action_remove)
                                        dark.clearColorFilter()
                                        (closeView as ImageView).setImageDrawable(dark)
                                        contentContainer.setBackgroundColor(0xaa000000.toInt())
                                        closeView.setBackground(activity.getResources().getDrawable(R.drawable.selectable_button_dark))
                                    }

                                    // Keep the prompt clear of a translucent navigation bar
                                    if (contentContainer != null && (activity.getWindow().getAttributes().flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) {
                                        if (rateState.debug) RateState.log("Activity is translucent")
                                        val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                        val display = manager.getDefaultDisplay()
                                        // Rotation 0 or 2 means the navigation bar sits at the
                                        // bottom; 1 or 3 means it sits on the right side, so a
                                        // different margin is set.
                                        val rotation = display.getRotation()

                                        val contentParams: ViewGroup.MarginLayoutParams? =
                                            if (contentContainer.getParent() is FrameLayout) contentContainer.getLayoutParams() as FrameLayout.LayoutParams
                                            else if (contentContainer.getParent() is RelativeLayout) contentContainer.getLayoutParams() as RelativeLayout.LayoutParams
                                            else null

                                        // Parents other than FrameLayout or RelativeLayout give
                                        // null, so no margin is applied.
                                        if (contentParams != null) {
                                            when (rotation) {
                                                0, 2 -> {
                                                    var navigationBarHeight = 0
                                                    @SuppressLint("InternalInsetResource", "DiscouragedApi")
                                                    val resourceId = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android")
                                                    // A getIdentifier result of 0 means the resource is
                                                    // missing; then, or when the bar is hidden, the
                                                    // margin stays 0.
                                                    if (resourceId > 0 && activity.getResources().getBoolean(resourceId)) {
                                                        @SuppressLint("InternalInsetResource", "DiscouragedApi")
                                                        val id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android")
                                                        if (id > 0) navigationBarHeight = activity.getResources().getDimensionPixelSize(id)
                                                    }
                                                    // Lifts the prompt by the bar's height in pixels,
                                                    // e.g. 126 px on a device whose dimension resolves
                                                    // to that, so it is not drawn under the bar.
                                                    contentParams.bottomMargin = navigationBarHeight
                                                    contentContainer.setLayoutParams(contentParams)
                                                }
                                                1, 3 -> {
                                                    var navigationBarWidth = 0
                                                    @SuppressLint("InternalInsetResource", "DiscouragedApi")
                                                    val resourceId = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android")
                                                    if (resourceId > 0 && activity.getResources().getBoolean(resourceId)) {
                                                        @SuppressLint("InternalInsetResource", "DiscouragedApi")
                                                        val id = activity.getResources().getIdentifier("navigation_bar_width", "dimen", "android")
                                                        if (id > 0) navigationBarWidth = activity.getResources().getDimensionPixelSize(id)
                                                    }
                                                    // In landscape the bar's width moves the prompt left
                                                    // by the same number of pixels.
                                                    contentParams.rightMargin = navigationBarWidth
                                                    contentContainer.setLayoutParams(contentParams)
                                                }
                                            }
                                        }
                                    }

                                    // -1 is MATCH_PARENT for both width and height, so the prompt
                                    // covers the whole content area above the existing views.
                                    activity.addContentView(rateState.container, ViewGroup.LayoutParams(-1, -1))
                                    // The fade-in starts right after the view is attached;
                                    // container was assigned above, so the safe call always runs
                                    // the animation.
                                    rateState.container?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in))
                                }
                            }
                        }
                    }
                }
                Unit
            }
        }
    }

}
