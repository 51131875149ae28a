/*
 * Shows the notification list in a pull-to-refresh recycler and reloads it through a DataHolder
 * built with this fragment. onCreateView builds the binding from four required child views.
 * onActivityCreated wires the adapter, spinner colors and NotificationListener callbacks, then
 * runs the first refresh; onDestroyView drops the binding, so the binding-based methods only work
 * between those two points. The static hasUnread flag, also readable as autoRefresh, gates the
 * reloads on start, on being unhidden and on a NotificationEvent, and each of those also posts a
 * delayed ClickHandler(0). EventBus delivers events only from onStart to onStop.
 */
package app.notifications

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.background.tasks.DataHolder
import app.events.NotificationEvent
import app.events.ScreenChangedEvent
import app.friends.FriendsLoadMoreView
import app.habit.ui.MainSection
import binding.NotificationsBinding
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.screens.notifications.NotificationAdapter
import tracking.ScreenTracker
import common.DateTimeUtilsKt.hasUserData
import common.DateTimeUtilsKt.postDelayed
import common.DateTimeUtilsKt.resolveThemeAttribute
import app.notifications.NotificationAction as ClickHandler
import androidx.viewbinding.ViewBindings

class NotificationFragment : Fragment() {

    /**
     * refresh calls loadNotifications(true), while load-more from NotificationListener calls
     * loadNotifications(false).
     */
    @JvmField
    val pager: DataHolder = DataHolder(this)
    @JvmField
    var adapter: NotificationAdapter? = null
    @JvmField
    var binding: NotificationsBinding? = null
    /**
     * Set from the parent group in onCreateView and used as the fade transition's scene root, so
     * showNotifications throws if it runs before onCreateView.
     */
    lateinit var container: ViewGroup

    /**
     * Shows the spinner before the load starts; showNotifications hides it again. The binding must
     * be non-null here, or the !! throws.
     */
    fun refresh() {
        (binding!!.thirdView as SwipeRefreshLayout).setRefreshing(true)
        pager.loadNotifications(true)
    }

    /**
     * The list may be null and is handed to the adapter as is, only if the adapter exists. The
     * screen then switches to the list, scrolled to the top, and hides the error text and retry
     * button, all faded over 200 ms.
     */
    fun showNotifications(notifications: ArrayList<NotificationData?>?) {
        val transition: androidx.transition.Transition = androidx.transition.Fade()
        transition.duration = 200L
        androidx.transition.TransitionManager.beginDelayedTransition(container, transition)
        (binding!!.thirdView as SwipeRefreshLayout).setRefreshing(false)
        if (adapter != null) {
            adapter!!.setNewData(notifications)
        }
        (binding!!.secondView as RecyclerView).scrollToPosition(0)
        (binding!!.secondView as RecyclerView).setVisibility(View.VISIBLE)
        (binding!!.firstView as TextView).setVisibility(View.GONE)
        (binding!!.fourthView as Button).setVisibility(View.GONE)
        // cancelAll removes every notification this app has posted, since the user is now looking
        // at them.
        val notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager!!.cancelAll()
    }

    /**
     * EventBus calls this only while the fragment is registered, between onStart and onStop.
     */
    @Subscribe
    fun loadNotificationsEvent(event: NotificationEvent) {
        // Nothing happens while none is unread. The delayed ClickHandler(0) is posted only while the
        // fragment is visible.
        if (hasUnread) {
            refresh()
            if (this.isVisible) {
                postDelayed(1000, ClickHandler(0))
            }
        }
    }

    /**
     * The adapter gets its empty view before it is attached and its listeners before load-more is
     * enabled. refresh runs last, so the first load lands in a fully wired list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        adapter = NotificationAdapter(context)
        adapter!!.setEmptyView(R.layout.view_notification_empty, LinearLayout(context))
        (binding!!.secondView as RecyclerView).setLayoutManager(
            LinearLayoutManager(activity)
        )
        val recyclerView: RecyclerView = binding!!.secondView as RecyclerView
        recyclerView.setAdapter(adapter)
        val swipeRefreshLayout: SwipeRefreshLayout = binding!!.thirdView as SwipeRefreshLayout
        // Spinner colors cycle between the theme's primary and accent colors.
        val colors = IntArray(2)
        val primaryActivity: FragmentActivity = requireActivity()
        colors[0] = resolveThemeAttribute(primaryActivity, R.attr.colorPrimary)
        val accentActivity: FragmentActivity = requireActivity()
        colors[1] = resolveThemeAttribute(accentActivity, R.attr.colorAccent)
        swipeRefreshLayout.setColorSchemeColors(*colors)
        (binding!!.thirdView as SwipeRefreshLayout).setOnRefreshListener(NotificationListener(this))
        // On API 33 and up, posting notifications needs a runtime permission. It is requested only
        // when the check returns anything other than granted (0) and hasUserData() is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission(
                requireActivity(),
                "android.permission.POST_NOTIFICATIONS"
            ) != 0 && hasUserData()
        ) {
            androidx.core.app.ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf("android.permission.POST_NOTIFICATIONS"),
                1
            )
        }
        // Separate NotificationListener instances serve each callback role, and all of them act on
        // this same fragment.
        adapter?.setOnItemClickListener(NotificationListener(this))
        adapter?.setOnItemChildClickListener(NotificationListener(this))
        adapter?.setEnableLoadMore(true)
        adapter?.setLoadMoreView(FriendsLoadMoreView())
        adapter?.setOnLoadMoreListener(NotificationListener(this), binding!!.secondView as RecyclerView)
        refresh()
    }

    /**
     * The menu is cleared first so items from earlier menus do not pile up with this one.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.notification_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // The !! throws if the fragment is added without a parent container.
        container = viewGroup!!
        val rootView = inflater.inflate(
            R.layout.fragment_notification, viewGroup, false
        )
        // viewId always holds the last id looked up, so the exception below names the first view
        // that is missing. The lookups run in order: text view, recycler, swipe layout, button.
        var viewId = R.id.notification_cannot_connect_text_view
        val textView: TextView? = ViewBindings.findChildViewById<View>(rootView, viewId) as TextView?
        if (textView != null) {
            viewId = R.id.notification_recycler_view
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById<View>(rootView, viewId) as RecyclerView?
            if (recyclerView != null) {
                viewId = R.id.notification_swipe_refresh_layout
                val swipeRefreshLayout: SwipeRefreshLayout? =
                    ViewBindings.findChildViewById<View>(rootView, viewId) as SwipeRefreshLayout?
                if (swipeRefreshLayout != null) {
                    viewId = R.id.notification_try_again_button
                    val button: Button? = ViewBindings.findChildViewById<View>(rootView, viewId) as Button?
                    if (button != null) {
                        binding = NotificationsBinding(rootView as ConstraintLayout, textView, recyclerView, swipeRefreshLayout, button, 7)
                        return rootView
                    }
                }
            }
        }
        // For example, if the recycler is absent, viewId is still notification_recycler_view, so
        // the message names that resource.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(
                    viewId
                )
            )
        )
    }

    override fun onDestroy() {
        ScreenTracker.cancelTag("Notification")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, refresh and showNotifications would throw on binding!! until onCreateView
        // runs again.
        binding = null
    }

    /**
     * Becoming visible marks the notification section as current. The list reloads only if
     * something is unread.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            ScreenChangedEvent.mode = MainSection.NOTIFICATION
            if (hasUnread) {
                refresh()
                postDelayed(1000, ClickHandler(0))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // isVisible is false while the fragment is hidden, so a hidden fragment that starts
        // neither claims the section nor reloads; onHiddenChanged does that when it is shown.
        if (this.isVisible) {
            ScreenChangedEvent.mode = MainSection.NOTIFICATION
            if (hasUnread) {
                refresh()
                postDelayed(1000, ClickHandler(0))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * One flag shared by every instance. Nothing in these two classes sets it.
         */
        @JvmField
        var hasUnread = false

        /** The same flag under the name the main screen reads it by. */
        var autoRefresh: Boolean
            get() = hasUnread
            set(value) {
                // autoRefresh has no backing field; reads and writes go straight to hasUnread.
                hasUnread = value
            }
    }
}
