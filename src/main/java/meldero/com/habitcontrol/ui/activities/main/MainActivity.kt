/*
 * Hosts the app's main screen: a five-item bottom navigation, a content container, a password
 * container and an ad view, all bound by hand in onCreate. On creation it records an install id,
 * handles an app update by showing a changelog and clearing caches, tints the navigation icons for
 * the current theme, and routes to a tab from the launching intent. Routing goes through
 * handleGotoExtra or shouldShowNotifications and then selectTabDelayed, and onNewIntent reuses the
 * same path. onStart and onStop bracket the EventBus registration, so the @Subscribe handlers only
 * run while the activity is started. onStart also relocks the screen after inactivity, recreates
 * the activity when the theme has changed, and may start a survey.
 */
package meldero.com.habitcontrol.ui.activities.main

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import app.habit.ui.BackNavigationCallback
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.gms.ads.AdView
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.builder.Position
import analytics.Analytics
import callbacks.MainScreenListener
import databinding.ActivityBinding
import androidx.appcompat.app.AlertDialog
import app.events.KeyboardVisibilityEvent
import app.events.AppLockedEvent
import app.events.UnreadChangedEvent
import app.events.UnlockedEvent
import app.events.TimestampEvent
import files.FileUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.michaelflisar.changelog.ChangelogBuilder
import com.michaelflisar.changelog.ChangelogFilter
import com.michaelflisar.changelog.classes.ImportanceChangelogSorter
import common.PrefsStore
import common.DateTimeUtilsKt
import icons.IconBuilder
import icons.IconType
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.habit.ui.BaseActivity
import app.habit.ui.BillingListener
import app.habit.ui.MainSection
import app.habit.ui.NotificationSetup
import app.habit.ui.PasswordFragment
import app.habit.ui.SectionEvent
import app.habit.ui.ShareOrSurveyClickListener
import app.habit.ui.StartupAction
import app.habit.ui.SurveyClosedListener
import app.habit.ui.SurveyCompletedListener
import app.habit.ui.SurveyOpenedListener
import app.habit.ui.SurveyReceivedListener
import app.account.ui.NavigationTask
import app.notifications.NotificationAction
import app.notifications.NotificationFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.urge.UrgeActivity
import tc.ThemeColor
import tc.ThemeSettings

class MainActivity : BaseActivity() {
    /**
     * Assigned once in onCreate before any other use. Every method here that reads it relies on
     * onCreate having run first.
     */
    lateinit var binding: ActivityBinding
    /**
     * Built at the end of onCreate and passed to Pollfish.initWith in onStart when the survey
     * conditions hold.
     */
    lateinit var pollfishParams: Params
    @JvmField
    var isPending = false
    /**
     * When non-null, onStop ends its connection each time the activity stops.
     */
    var ticker: BillingClient? = null
    @JvmField
    var isResumed = false
    /**
     * Captured when the instance is created. onStart compares it by reference with
     * ThemeSettings.currentTheme to tell whether the theme was switched.
     */
    val themePalette: ThemeColor = ThemeSettings.currentTheme
    /**
     * Set in onCreate before super.onCreate. onStart compares it with ThemeSettings.darkMode to
     * tell whether the dark mode setting changed while this instance lived.
     */
    var darkTheme = false
    /**
     * The password fragment added by onCreate. onStart removes it and sets this back to null
     * before recreating the activity for a theme change.
     */
    var privacyFragment: PasswordFragment? = null
    @JvmField
    val activityTracker = NotificationSetup(this)
    @JvmField
    var pollfishDisabled: Boolean = PrefsStore.habitsPrefs.getBoolean("d", false)
    @JvmField
    var isLocked = false
    /**
     * Set to the window content view by both the unlock and the lock paths.
     */
    var contentRoot: ViewGroup? = null
    @JvmField
    val items = ArrayList<Int>()

    /**
     * A fragment without a tag never matches, so a null argument always yields false.
     */
    fun hasFragmentWithTag(tag: String?): Boolean {
        return supportFragmentManager.fragments.any { fragment -> fragment.tag != null && fragment.tag == tag }
    }

    /**
     * help and motivation both open UrgeActivity over the home tab. profile only selects home.
     * journal selects stats and shows it 150 ms later. Any other value does nothing.
     */
    fun handleGotoExtra(intent: Intent) {
        // The extra is matched exactly, and a missing extra matches no branch. In the journal
        // branch, also runs selectTabDelayed(4) before the stats id is assigned to the selected
        // item.
        when (intent.getStringExtra("goto")) {
            "help" -> {
                // Here UrgeActivity starts with no extra, while the motivation branch passes
                // goto=motivation on to it.
                startActivity(Intent(this@MainActivity, UrgeActivity::class.java))
                (binding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.bottom_navigation_item_home
                selectTabDelayed(1)
            }

            "motivation" -> {
                startActivity(Intent(this@MainActivity, UrgeActivity::class.java).putExtra("goto", "motivation"))
                (binding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.bottom_navigation_item_home
                selectTabDelayed(1)
            }

            "profile" -> {
                (binding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.bottom_navigation_item_home
                selectTabDelayed(1)
            }

            "journal" -> (binding.bottomNavigationView as BottomNavigationView).selectedItemId =
                R.id.bottom_navigation_item_stats.also { selectTabDelayed(4) }
        }
    }

    /**
     * Defers the tab step by 150 ms through NavigationTask, so it runs after the selection change
     * made just before the call. The tab numbers used in this class are 1 with home, 4 with stats
     * and 5 with notifications.
     */
    fun selectTabDelayed(tab: Int) {
        DateTimeUtilsKt.postDelayed(150, NavigationTask(this, tab, 2))
    }

    /*
    * Hides the action bar and the bottom navigation while the keyboard is shown and
    * shows them again when it is hidden.
    * */
    @Subscribe
    fun hideViewsForForumKeyboard(event: KeyboardVisibilityEvent) {
        if (event.visible) {
            // The checks avoid hiding or showing bars that are already in that state.
            if (supportActionBar != null && supportActionBar!!.isShowing()) {
                supportActionBar?.hide()
            }
            if ((binding.bottomNavigationView as BottomNavigationView).visibility == View.VISIBLE) {
                (binding.bottomNavigationView as BottomNavigationView).visibility = View.GONE
            }
        }
        if (!event.visible) {
            if (supportActionBar != null && !supportActionBar!!.isShowing()) {
                supportActionBar?.show()
            }
            if ((binding.bottomNavigationView as BottomNavigationView).visibility == View.GONE) {
                // The bottom navigation comes back only while the password container is hidden, so
                // closing the keyboard on the lock screen does not expose navigation.
                if ((binding.passwordContainer as LinearLayout).visibility == View.GONE) {
                    (binding.bottomNavigationView as BottomNavigationView).visibility = View.VISIBLE
                }
            }
        }
    }

    @Subscribe
    fun nagivationEvent(event: SectionEvent) {
        if (event.section == MainSection.COMMUNITY) {
            (binding.bottomNavigationView as BottomNavigationView).selectedItemId =
                R.id.bottom_navigation_item_community
        } else if (event.section == MainSection.FORUM) {
            (binding.bottomNavigationView as BottomNavigationView).selectedItemId =
                R.id.bottom_navigation_item_community
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        // Read before super.onCreate so the value matches the theme this instance starts with, for
        // the comparison in onStart.
        darkTheme = ThemeSettings.darkMode
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, and each required child is checked in turn
        // before the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId always holds the id that is about to be looked up, so the exception names the
        // first view that is missing. For example, if the ad view is found but the bottom
        // navigation is not, the message names bottom_navigation_view.
        var missingId = R.id.adView
        var inflated: ActivityBinding? = null
        val adView = ViewBindings.findChildViewById<View>(view, R.id.adView) as AdView?
        if (adView != null) {
            missingId = R.id.bottom_navigation_view
            val bottomNavigationView = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_view) as BottomNavigationView?
            if (bottomNavigationView != null) {
                missingId = R.id.bottom_navigation_view_shadow
                if (ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation_view_shadow) as LinearLayout? != null) {
                    missingId = R.id.container
                    val container = ViewBindings.findChildViewById<View>(view, R.id.container) as LinearLayout?
                    if (container != null) {
                        missingId = R.id.password_container
                        val passwordContainer = ViewBindings.findChildViewById<View>(view, R.id.password_container) as LinearLayout?
                        if (passwordContainer != null) {
                            inflated = ActivityBinding(
                                view as ConstraintLayout, adView, bottomNavigationView, container, passwordContainer, 1
                            )
                        }
                    }
                }
            }
        }
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Create the install id and, after an update, show the changelog and clear the caches
        val prefs = PrefsStore.habitsPrefs
        // The default "null" marks an absent key, so the random UUID is written only once per
        // install. It is later used as the survey request id.
        if (prefs.getString("isd", "null") == "null") {
            prefs.edit().putString("isd", UUID.randomUUID().toString()).apply()
        }
        // "cav" holds the last version number seen. With a stored 40 and an app_version_number of
        // 42, it writes 42 and passes 41 as the minimum version to show. On a first run the stored
        // 0 is lower than the version, so this branch also runs.
        val lastVersion = prefs.getInt("cav", 0)
        val context = activityTracker.context
        if (lastVersion < Integer.parseInt(context.getString(R.string.app_version_number))) {
            prefs.edit().putInt("cav", Integer.parseInt(context.getString(R.string.app_version_number))).apply()
            // The changelog is shown only when the streak preference is non-zero, but the cache
            // clearing below runs on every version increase.
            if (prefs.getLong("streak", 0L) != 0L) {
                val activity = activityTracker.activity
                val releaseNotesBuilder = ChangelogBuilder()
                releaseNotesBuilder.withSorter(ImportanceChangelogSorter())
                val filter = ChangelogFilter(ChangelogFilter.Mode.Exact, "")
                releaseNotesBuilder.withFilter(filter)
                releaseNotesBuilder.withXmlFile(R.raw.changelog)
                releaseNotesBuilder.withUseBulletList(false)
                releaseNotesBuilder.withSummary(false, false)
                releaseNotesBuilder.withMinVersionToShow(lastVersion + 1)
                val darkMode = ThemeSettings.darkMode
                releaseNotesBuilder.buildAndShowDialog(activity, darkMode)
                // Writes the current versionCode into the changelog library's preferences, or -1
                // when the package lookup fails.
                val changelogPrefs = activity.getSharedPreferences("com.michaelflisar.changelog", 0)
                val versionCode: Int = try {
                    activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1
                }
                changelogPrefs.edit().putInt("changelogVersion", versionCode).apply()
            }
            // Any failure while deleting caches is recorded to analytics and swallowed, so startup
            // continues.
            try {
                Log.d("DevLog", "Deleting cache")
                FileUtils.deleteDir(context.cacheDir)
                FileUtils.deleteDir(context.codeCacheDir)
                val externalCacheDir = context.externalCacheDir
                if (externalCacheDir != null) {
                    FileUtils.deleteDir(externalCacheDir)
                }
            } catch (e: Exception) {
                Analytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        setContentView(binding.root as ConstraintLayout)
        setupWindows(binding.root as ConstraintLayout)

        // Both branches tint the same five items. Dark mode uses the secondaryTextColor resource,
        // and light mode uses the theme's colorPrimary attribute. unreadNotificationsFound repeats
        // the same choice for the notifications icon, so the two must stay in step.
        if (ThemeSettings.darkMode) {

            val notificationsIcon = IconType.NOTIFICATIONS
            val statsIcon = IconType.STATS
            val communityIcon = IconType.COMMUNITY
            val profileIcon = IconType.COMPANIONS
            val homeIcon = IconType.HOME

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_my_companions)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = profileIcon
                builder.setColor(resources.getColor(R.color.secondaryTextColor))
                item.setIcon(builder.build())
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_community)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = communityIcon
                builder.setColor(resources.getColor(R.color.secondaryTextColor))
                item.icon = builder.build()
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_home)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = homeIcon
                builder.setColor(resources.getColor(R.color.secondaryTextColor))
                item.icon = builder.build()
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_stats)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = statsIcon
                builder.setColor(resources.getColor(R.color.secondaryTextColor))
                item.icon = builder.build()
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_notifications)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = notificationsIcon
                builder.setColor(resources.getColor(R.color.secondaryTextColor))
                item.icon = builder.build()
            }
            (binding.bottomNavigationView as BottomNavigationView).itemTextColor = ColorStateList.valueOf(resources.getColor(R.color.secondaryTextColor))
        } else {

            val notificationsIcon = IconType.NOTIFICATIONS
            val statsIcon = IconType.STATS
            val communityIcon = IconType.COMMUNITY
            val profileIcon = IconType.COMPANIONS
            val homeIcon = IconType.HOME

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_my_companions)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = profileIcon
                builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorPrimary))
                item.setIcon(builder.build())
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_community)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = communityIcon
                builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorPrimary))
                item.icon = builder.build()
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_home)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = homeIcon
                builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorPrimary))
                item.icon = builder.build()
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_stats)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = statsIcon
                builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorPrimary))
                item.icon = builder.build()
            }

            run {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_notifications)
                val builder = IconBuilder(this@MainActivity)
                builder.icon = notificationsIcon
                builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorPrimary))
                item.icon = builder.build()
            }
        }

        (binding.bottomNavigationView as BottomNavigationView).setOnNavigationItemSelectedListener(BillingListener(this))
        (binding.bottomNavigationView as BottomNavigationView).setOnNavigationItemReselectedListener(MainScreenListener(6))

        // Remove the padding around the bottom navigation labels
        val menuView = (binding.bottomNavigationView as BottomNavigationView).getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            val label = itemView.findViewById<View>(R.id.largeLabel)
            if (label is TextView) {
                label.setPadding(0, 0, 0, 0)
            }
        }
        // Registered against this activity's lifecycle, so the callback is only active while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this,
            BackNavigationCallback(
                this, 2
            )
        )

        // Open the screen requested by the intent.
        if (intent.getStringExtra("goto") != null && intent.getStringExtra("goto") != "null") {
            handleGotoExtra(intent)
        } else if (shouldShowNotifications(intent)) {
            (binding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.bottom_navigation_item_notifications
            selectTabDelayed(5)
        } else if (savedInstanceState == null) {
            (binding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.bottom_navigation_item_home
            selectTabDelayed(1)
        }
        // The password fragment is added only when a value other than the default is stored under
        // "p". Its tag "Pass" is how a restored instance is found again.
        if (PrefsStore.habitsPrefs.getString("p", "0000000000000null00000") != "0000000000000null00000") {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Added at most once per instance; onStart removes it and clears this field before
            // recreating on a theme change.
            // One restored with the saved state after a rotation or process restore is kept.
            privacyFragment = privacyFragment ?: fragmentManager.findFragmentByTag("Pass") as PasswordFragment?
            if (privacyFragment == null) {
                privacyFragment = PasswordFragment()
                transaction.add(R.id.password_container, privacyFragment!!, "Pass")
                transaction.commit()
            }
        }

        // With the "Show Quote" action, a dialog shows the text stored under "motiq", which falls
        // back to an empty string when nothing is stored.
        if (intent.action != null && intent.action == "Show Quote") {
            val text = PrefsStore.habitsPrefs.getString("motiq", "")
            val builder = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
            builder.setTitle(R.string.quote)
            builder.setMessage(text)
            builder.setPositiveButton(R.string.share, ShareOrSurveyClickListener(text, this))
            builder.setNegativeButton(R.string.close, null)
            builder.create().show()
        }


        // The same mutable flag is handed to both the received and the opened listeners, so a
        // write by one is visible to the other.
        val completedPollfish = Ref.BooleanRef()
        pollfishParams = Params.Builder(getString(R.string.p_key))
            .releaseMode(true)
            .indicatorPosition(Position.MIDDLE_RIGHT)
            .requestUUID(PrefsStore.habitsPrefs.getString("isd", "")!!)
            .pollfishSurveyReceivedListener(SurveyReceivedListener(completedPollfish, this@MainActivity))
            .pollfishClosedListener(SurveyClosedListener())
            .pollfishSurveyCompletedListener(SurveyCompletedListener(this@MainActivity))
            .pollfishOpenedListener(SurveyOpenedListener(completedPollfish, this@MainActivity)).build()

        // Set the remote config fetch interval
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val builder = FirebaseRemoteConfigSettings.Builder()
        // 3600 seconds sets the minimum remote config fetch interval to one hour.
        builder.setMinimumFetchIntervalInSeconds(3600L)
        firebaseRemoteConfig.setConfigSettingsAsync(builder.build())


        // Two StartupAction steps run at 3 s and at 5 s after creation, in that order.
        DateTimeUtilsKt.postDelayed(3000, StartupAction(this, 0))
        DateTimeUtilsKt.postDelayed(5000, StartupAction(this, 1))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }


    /**
     * The stored timestamp is what onStart compares against the 60 000 ms lock timeout.
     */
    @Subscribe
    fun onLastUserActivityTimeEvent(event: TimestampEvent) {
        activityTracker.timestamp = event.timestamp
    }

    /**
     * Same routing as in onCreate, but with no fallback to the home tab, so an intent without
     * either extra leaves the current tab unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getStringExtra("goto") != null && intent.getStringExtra("goto") != "null") {
            handleGotoExtra(intent)
        } else if (shouldShowNotifications(intent)) {
            (binding.bottomNavigationView as BottomNavigationView).selectedItemId = R.id.bottom_navigation_item_notifications
            selectTabDelayed(5)
        }
    }

    @Subscribe
    fun onPasswordAcceptEvent(event: UnlockedEvent) {
        // Fades the content back in over 100 ms, hides the password container and shows the
        // navigation. This reverses the lock done in onStart.
        contentRoot = findViewById(android.R.id.content)
        val slide: Transition = Fade()
        slide.duration = 100
        TransitionManager.beginDelayedTransition(contentRoot!!, slide)
        (binding.container as LinearLayout).visibility = View.VISIBLE
        (binding.passwordContainer as LinearLayout).visibility = View.GONE
        (binding.bottomNavigationView as BottomNavigationView).visibility = View.VISIBLE
        PasswordFragment.fingerprintAvailable = false
        Analytics.getInstance().logEvent("Unlocked via password")
    }

    override fun onStart() {
        super.onStart()
        // Subscribers receive events only from here until onStop unregisters them.
        EventBus.getDefault().register(this)
        isResumed = true
        // Lock the app again after a minute without user activity
        val prefs = PrefsStore.habitsPrefs
        if (prefs.getString("p", "0000000000000null00000") != "0000000000000null00000") {
            // Locks when more than 60 000 ms have passed since the last recorded activity. For
            // example, activity at t=0 and a start at t=60 001 locks, while a start at t=60 000
            // does not and resets the timestamp to 0. Because of that reset, the next start locks
            // unless a TimestampEvent arrives in the meantime.
            if (activityTracker.timestamp + 60000 < System.currentTimeMillis()) {
                EventBus.getDefault().post(AppLockedEvent())
                val activity = activityTracker.activity
                activity.contentRoot = activity.findViewById(android.R.id.content)
                (activity.binding.container as LinearLayout).visibility = View.GONE
                (activity.binding.passwordContainer as LinearLayout).visibility = View.VISIBLE
                (activity.binding.bottomNavigationView as BottomNavigationView).visibility = View.GONE
                PasswordFragment.fingerprintAvailable = true
            } else {
                activityTracker.timestamp = 0L
            }
        }
        // A theme or dark mode change since creation restarts the activity. The password fragment
        // is removed first so the new instance adds its own. The goto=profile extra makes the new
        // instance select the home tab.
        if (ThemeSettings.darkMode != darkTheme || ThemeSettings.currentTheme !== themePalette) {
            if (privacyFragment != null) {
                val fm = supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.remove(privacyFragment!!)
                transaction.commit()
                privacyFragment = null
            }
            startActivity(Intent(this, MainActivity::class.java).putExtra("goto", "profile"))
            finish()
        }
        // The survey starts only when the preference allows it, the construction-time "d" flag is
        // false and the streak is positive.
        if (PrefsStore.getBoolean("show_pollfish_survey", "meldero.com.habitcontrol_preferences", true) && !pollfishDisabled && 0 < prefs.getLong("streak", 0)) {
            Pollfish.initWith(this, pollfishParams)
        }
        // NotificationAction(6) is posted 1 s later, and only when hasUserData returns true.
        if (DateTimeUtilsKt.hasUserData()) DateTimeUtilsKt.postDelayed(1000, NotificationAction(6))
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
        EventBus.getDefault().unregister(this)
        // ticker is ended on every stop, so a new connection is needed after the next start.
        ticker?.endConnection()
    }

    @Subscribe
    fun unreadNotificationsFound(event: UnreadChangedEvent) {
        // Unread items switch to the unread icon tinted with colorAccent. Otherwise the normal
        // icon gets the same theme-dependent tint that onCreate applies.
        if (NotificationFragment.hasUnread) {
            val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_notifications)
            val builder = IconBuilder(this)
            builder.icon = IconType.NOTIFICATIONS_UNREAD
            builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorAccent))
            item.setIcon(builder.build())

        } else {
            // No unread items: use the regular icon color
            if (ThemeSettings.darkMode) {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_notifications)
                val builder = IconBuilder(this)
                builder.icon = IconType.NOTIFICATIONS
                builder.setColor(resources.getColor(R.color.secondaryTextColor))
                item.setIcon(builder.build())
            } else {
                val item = (binding.bottomNavigationView as BottomNavigationView).menu.findItem(R.id.bottom_navigation_item_notifications)
                val builder = IconBuilder(this)
                builder.icon = IconType.NOTIFICATIONS
                builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(this@MainActivity, R.attr.colorPrimary))
                item.setIcon(builder.build())
            }
        }
    }

    companion object {
        const val START_TAB = 0

        @JvmStatic
        fun shouldShowNotifications(intent: Intent): Boolean {
            // True only when the extras hold "showNS" with the string value "true"; missing extras
            // or any other value return false.
            if (intent.extras != null && intent.extras?.containsKey("showNS")!! && intent.extras?.getString("showNS") == "true") return true
            return false
        }
    }
}
