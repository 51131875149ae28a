/*
 * Shows a community feed list and a bottom-sheet post form in one fragment, binds the views by
 * hand, and passes every feed request to a CommunityFeedLoader built with this fragment.
 * onCreateView builds FragmentCommunityBinding, onActivityCreated attaches the adapter and
 * listeners and starts the first load, and onStart/onStop bracket the EventBus registration that
 * lets the two @Subscribe methods run. sortMode and username hold the current query: menu picks
 * and applyPendingSort write them, each load reads them, and onCreateOptionsMenu turns sortMode
 * back into the sort item's title. setupSubmitSheet opens the form, and onLoadFailed shows load
 * errors.
 */
package app.community

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.FeedRefreshListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.events.TabReselectedEvent
import app.events.ScreenChangedEvent
import icons.IconBuilder
import handlers.RowActionHandler
import icons.IconType
import layouts.CommunityLayoutBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.habit.ui.MainSection
import app.habit.ui.PasswordFragment
import app.habit.ui.SectionRegistry
import meldero.com.habitcontrol.R
import app.account.ui.LinkStatusAction
import tracking.ScreenTracker
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import common.PrefsStore.habitsPrefs
import androidx.viewbinding.ViewBindings
import app.databinding.CommunityListBinding
import app.databinding.FragmentCommunityBinding
import common.DateTimeUtilsKt.hasCachedEntries
import common.DateTimeUtilsKt.hasUserData
import common.DateTimeUtilsKt.postOnMainThread
import common.DateTimeUtilsKt.registerKey
import common.DateTimeUtilsKt.resolveThemeAttribute
import app.friends.FieldWatcher
import app.friends.SheetCallback

class CommunityFragment : Fragment() {

    /**
     * Created in onActivityCreated with a RowActionHandler built from this fragment, and null
     * before then.
     */
    @JvmField
    var adapter: CommunityAdapter? = null
    /**
     * Assigned in onActivityCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The parent passed to onCreateView, kept as the scene root for the transition that
     * onLoadFailed starts.
     */
    @JvmField
    var container: ViewGroup? = null
    @JvmField
    var isRefreshPending = false
    /**
     * Set by setupSubmitSheet from the form's bottom sheet view, and null until the first call.
     */
    @JvmField
    var bottomSheet: BottomSheetBehavior<*>? = null
    /** The title watcher the last setupSubmitSheet added. */
    private var titleWatcher: FieldWatcher? = null

    /**
     * The options menu from the latest onCreateOptionsMenu. onOptionsItemSelected retitles its
     * sort item through menu!!, so a menu pick before the menu exists would throw.
     */
    var menu: Menu? = null
    /**
     * Epoch milliseconds, stamped when onActivityCreated sets up the list.
     */
    @JvmField
    var lastRefreshTime: Long = 0
    /**
     * When true, setupSubmitSheet takes the edit branch, which prefills the form from a loaded
     * row, instead of the empty new-post branch.
     */
    @JvmField
    var isEditing = false
    /**
     * Cleared by onLoadFailed whether or not the fragment is resumed.
     */
    @JvmField
    var isLoading = false
    @JvmField
    var isFirstLoad = false
    /**
     * Picks the pin icon in setupSubmitSheet: true gives PIN_SELECTED and false gives PIN.
     */
    @JvmField
    var isDarkTheme = false
    /**
     * Built by hand in onCreateView. It holds the form and list sub-bindings, which the rest of
     * the class casts and dereferences.
     */
    @JvmField
    var binding: FragmentCommunityBinding? = null

    /**
     * Built with this fragment when the object is constructed, before any view exists. Every load
     * call in this class passes it username and a sort code.
     */
    @JvmField
    val loader = CommunityFeedLoader(this)

    /**
     * The sort code sent to the loader, which onCreateOptionsMenu maps to the sort item's title. 1
     * is the default, 2 is new, 31 to 35 are the day, week, month, all and year sorts, 4 is a
     * user's posts, 5 is bookmarks and 6 is the my_post title. It starts at 1.
     */
    @JvmField
    var sortMode = 1
    /**
     * Read once from the "un" preference when the fragment object is created. applyPendingSort may
     * replace it with another name, and the my-posts menu item restores the stored one.
     */
    @JvmField
    var username: String? = habitsPrefs.getString("un", "")
    
    /**
     * Prepares and expands the post form. position is read only in the edit branch, where it must
     * index a CommunityRowData in loader.items, and it is also passed to the cancel button's
     * listener. Each call sets every click listener again, and setOnClickListener replaces the
     * previous one, so repeated calls do not stack them.
     */
    fun setupSubmitSheet(position: Int) {
        val rootView = view
        if (rootView != null) {
            // BottomSheetBehavior.from throws unless the view's layout params carry a
            // BottomSheetBehavior inside a CoordinatorLayout.
            bottomSheet = com.google.android.material.bottomsheet.BottomSheetBehavior.from(rootView.findViewById<View>(R.id.bottom_sheet_community_submit_content))
        } else {
            android.util.Log.d("milo", "View was null, could not initialize BottomSheetBehavior.")
        }

        val density = resources.displayMetrics
        val sizeInDp = 55F
        // applyDimension multiplies the dp value by the display density, and toInt truncates the
        // result. For example, 55 dp at density 2.625 gives 144.375, so the peek height is 144 px.
        val heightInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, density).toInt()

        bottomSheet!!.peekHeight = heightInPx
        // Opens the sheet fully. The 55 dp peek height only takes effect once the sheet is
        // collapsed.
        bottomSheet!!.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Found through the activity's view tree, so requireActivity throws if the fragment is
        // detached. This view later gets the sheet callback and a click listener.
        val bg = requireActivity().findViewById<View>(R.id.com_bg)

        // Both branches build an 18-size icon in secondaryTextColor and differ only in IconType.
        if (isDarkTheme) {
            val pinIcon = IconBuilder(activity)
            pinIcon.setSize(18)
            pinIcon.icon = IconType.PIN_SELECTED
            pinIcon.setColor(resources.getColor(R.color.secondaryTextColor))
            ((binding!!.postForm as CommunityLayoutBinding).pinButton as ImageButton).setImageDrawable(pinIcon.build())
        } else {
            val pinIcon = IconBuilder(activity)
            pinIcon.setSize(18)
            pinIcon.icon = IconType.PIN
            pinIcon.setColor(resources.getColor(R.color.secondaryTextColor))
            ((binding!!.postForm as CommunityLayoutBinding).pinButton as ImageButton).setImageDrawable(pinIcon.build())
        }
        ((binding!!.postForm as CommunityLayoutBinding).pinButton as ImageButton).setOnClickListener(CommunityFragmentClickListener(this, 2))
        ((binding!!.postForm as CommunityLayoutBinding).heading as TextView).setOnClickListener(CommunityFragmentClickListener(this, 3))

        // Edit mode relies on loader.items still holding the row at position. An index out of
        // range, or a row of another type, throws here.
        if (isEditing) {
            // from edit
            ((binding!!.postForm as CommunityLayoutBinding).submitButton as MaterialButton).text = getString(R.string.update_post)
            ((binding!!.postForm as CommunityLayoutBinding).titleEditText as AppCompatEditText).setText((loader.items[position] as CommunityRowData).content)
            ((binding!!.postForm as CommunityLayoutBinding).contentEditText as AppCompatEditText).setText((loader.items[position] as CommunityRowData).title)
        } else {
            // ----- from new
            ((binding!!.postForm as CommunityLayoutBinding).titleEditText as AppCompatEditText).setText("")
            ((binding!!.postForm as CommunityLayoutBinding).contentEditText as AppCompatEditText).setText("")
            ((binding!!.postForm as CommunityLayoutBinding).submitButton as MaterialButton).text = getString(R.string.new_post)
        }

        // Removes the watcher that a previous call added before attaching a new one. Otherwise
        // reopening the sheet would leave two watchers firing on each keystroke.
        titleWatcher?.let { ((binding!!.postForm as CommunityLayoutBinding).titleEditText as AppCompatEditText).removeTextChangedListener(it) }
        titleWatcher = FieldWatcher(this, 3)
        ((binding!!.postForm as CommunityLayoutBinding).titleEditText as AppCompatEditText).addTextChangedListener(titleWatcher)

        // Replaces any callback set by an earlier call, as the watcher above replaces the one an
        // earlier call added.
        bottomSheet!!.setBottomSheetCallback(SheetCallback(bg, this))
        ((binding!!.postForm as CommunityLayoutBinding).submitButton as MaterialButton).setOnClickListener(CommunityFragmentClickListener(this, 4))
        val submitIcon = IconBuilder(context)
        submitIcon.icon = IconType.SUBMIT
        submitIcon.setColor(resources.getColor(R.color.secondaryTextColor))
        submitIcon.setSize(25)
        ((binding!!.postForm as CommunityLayoutBinding).submitButton as MaterialButton).icon = submitIcon.build()
        ((binding!!.postForm as CommunityLayoutBinding).cancelButton as Button).setOnClickListener(PostActionClickListener(this, position, 0))
        bg.setOnClickListener(CommunityFragmentClickListener(this, 5))
    }

    /**
     * Shows a failed load. With replace true, the list and FAB give way to the retry button. With
     * false, the swipe spinner stops and a toast appears. isLoading is cleared first, but the
     * views change only while the fragment is resumed.
     */
    fun onLoadFailed(replace: Boolean) {
        isLoading = false
        if (isResumed) { // Be restricted to resuming!
            if (replace) {
                // Animates the next layout change inside the container saved in onCreateView, so
                // the visibility changes below fade and move instead of jumping.
                TransitionManager.beginDelayedTransition(container!!, AutoTransition())
                ((binding!!.list as CommunityListBinding).recyclerView as RecyclerView).visibility = View.GONE
                ((binding!!.list as CommunityListBinding).retryButton as Button).visibility = View.VISIBLE
                ((binding!!.list as CommunityListBinding).retryButton as Button).visibility = View.VISIBLE
                ((binding!!.list as CommunityListBinding).fab as FloatingActionButton).hide()
            } else {
                ((binding!!.list as CommunityListBinding).swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                Toast.makeText(activity, R.string.cannot_connect_to_the_server, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Applies a sort stored for the COMMUNITY section in SectionRegistry, but only when
     * hasCachedEntries(COMMUNITY) is true. Entry 0 wins over entry 1: a name in entry 0 gives
     * sortMode 4 with that name, otherwise a name in entry 1 gives sortMode 6. For example, entry
     * 0 null and entry 1 "user1" loads mode 6 for user1, and the rebuilt menu shows the my_post
     * title. The menu is invalidated and registerKey is called even when both entries are null.
     */
    fun applyPendingSort() {
        val currentSection = MainSection.COMMUNITY
        if (hasCachedEntries(currentSection)) {

            when {
                SectionRegistry.sections[currentSection]?.get(0) != null -> {
                    sortMode = 4
                    username = SectionRegistry.sections[currentSection]?.get(0)
                    loader.load(username, sortMode, true)
                }
                SectionRegistry.sections[currentSection]?.get(1) != null -> {
                    sortMode = 6
                    username = SectionRegistry.sections[currentSection]?.get(1)
                    loader.load(username, sortMode, true)
                }
            }
            // Makes onCreateOptionsMenu run again, so the sort title follows the sortMode just
            // set.
            activity?.invalidateOptionsMenu()
            registerKey(currentSection)
        }
    }

    /**
     * bust is passed through to LinkStatusAction. Nothing is scheduled while the swipe layout is
     * hidden.
     */
    fun refreshIfVisible(bust: Boolean) {
        if (((binding!!.list as CommunityListBinding).swipeRefresh as SwipeRefreshLayout).visibility == View.VISIBLE) {
            postOnMainThread(LinkStatusAction(this, bust, 1))
        }
    }

    /**
     * Runs after onCreateView, so binding is set. The order is: the layout manager and adapter go
     * on the RecyclerView, then the swipe, FAB, scroll and retry handlers are attached, and only
     * then does the first load start with the current username and sortMode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        linearLayoutManager = LinearLayoutManager(activity)
        ((binding!!.list as CommunityListBinding).recyclerView as RecyclerView).layoutManager = linearLayoutManager

        adapter = CommunityAdapter(requireActivity(), RowActionHandler(this, 6))
        ((binding!!.list as CommunityListBinding).recyclerView as RecyclerView).adapter = adapter

        ((binding!!.list as CommunityListBinding).swipeRefresh as SwipeRefreshLayout).setColorSchemeColors(
            resolveThemeAttribute(
                requireActivity(),
                R.attr.colorPrimary
            ),
            resolveThemeAttribute(requireActivity(), R.attr.colorAccent)
        )
        val fabIcon = IconBuilder(activity)
        fabIcon.icon = IconType.NEW_POST
        fabIcon.setColor(resources.getColor(R.color.secondaryTextColor))
        fabIcon.setSize(30)
        ((binding!!.list as CommunityListBinding).fab as FloatingActionButton).setImageDrawable(fabIcon.build())

        ((binding!!.list as CommunityListBinding).fab as FloatingActionButton).setOnClickListener(CommunityFragmentClickListener(this, 0))
        ((binding!!.list as CommunityListBinding).swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(FeedRefreshListener(this, 26))
        // Stamped before the first load starts, so it marks when the list was set up, not when
        // data arrived.
        lastRefreshTime = System.currentTimeMillis()
        ((binding!!.list as CommunityListBinding).recyclerView as RecyclerView).addOnScrollListener(FeedScrollListener(this))
        ((binding!!.list as CommunityListBinding).retryButton as Button).setOnClickListener(CommunityFragmentClickListener(this, 1))

        // The first load. Later loads in this class come from menu picks and applyPendingSort.
        loader.load(username, sortMode, true)
    }

    /**
     * Runs only between onStart and onStop, while the fragment is registered with the default
     * EventBus. A reselect event with count 2 smooth-scrolls the feed back to the first row, but
     * only while the shared ScreenChangedEvent.mode is COMMUNITY.
     */
    @Subscribe
    fun onBottomBarItemSelected(eventRe: TabReselectedEvent) {
        if (eventRe.count == 2 && ScreenChangedEvent.mode == MainSection.COMMUNITY) {
            ((binding!!.list as CommunityListBinding).recyclerView as RecyclerView).smoothScrollToPosition(0)
        }
    }

    /**
     * Inflates the menu and restores the sort item's title from sortMode. A code with no branch
     * keeps the title from the menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Kept so that onOptionsItemSelected can retitle the sort item directly instead of
        // invalidating the whole menu.
        this.menu = menu
        inflater.inflate(R.menu.community_menu, menu)
        when (sortMode) {
            1 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.sort
            )
            2 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.new_res
            )
            31 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.day
            )
            32 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.week
            )
            33 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.month_capital
            )
            35 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.year_capital
            )
            34 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.all
            )
            // Mode 4 covers both the user's own posts and another user's posts. If username equals
            // the stored "un" preference, the title is my_posts. Otherwise it is username followed
            // by 's and the posts string, for example "user1's " plus that text.
            4 -> run {
                if (username == habitsPrefs.getString("un", "")) {
                    menu.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.my_posts
                    )
                } else {
                    menu.findItem(R.id.community_menu_item_sort).setTitle(
                        "$username's ${this.getString(R.string.posts)}"
                    )
                }
            }
            5 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.my_bookmarks
            )
            6 -> menu.findItem(R.id.community_menu_item_sort).setTitle(
                R.string.my_post
            )
        }
    }

    /**
     * Binds the coordinator layout by hand. Each required view is looked up by ID, and a missing
     * one throws NullPointerException naming its resource. A view of the wrong class fails its
     * cast with ClassCastException. The method also stores container for onLoadFailed and turns on
     * the options menu.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.coordinator_community, container, false)
        // Bind every required view, failing with the missing view's resource name
        val sub = ViewBindings.findChildViewById<View>(root, R.id.bottom_sheet_community_submit_content) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottom_sheet_community_submit_content))
        sub as NestedScrollView
        // A presence-only check: the divider must exist but is not passed into any binding, and
        // the same holds for the color box, textView18, textView19 and the cannot-connect text.
        if (ViewBindings.findChildViewById<View>(sub, R.id.dialog_days_submit_divider) as ImageView? == null) {
            throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_days_submit_divider))
        }
        val submitEditText = ViewBindings.findChildViewById<View>(sub, R.id.dialog_days_submit_edittext) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_days_submit_edittext))
        val infoText = ViewBindings.findChildViewById<View>(sub, R.id.dialog_days_submit_info) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_days_submit_info))
        val titleEditText = ViewBindings.findChildViewById<View>(sub, R.id.dialog_days_title_edit_text) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_days_title_edit_text))
        val headingButton = ViewBindings.findChildViewById<View>(sub, R.id.dialog_submit_content_heading) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_submit_content_heading))
        val pinButton = ViewBindings.findChildViewById<View>(sub, R.id.dialog_submit_content_pin) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_submit_content_pin))
        if (ViewBindings.findChildViewById<View>(sub, R.id.dialog_submit_days_color_box) as RelativeLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_submit_days_color_box))
        }
        val letterCount = ViewBindings.findChildViewById<View>(sub, R.id.dialog_submit_days_letter_count) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_submit_days_letter_count))
        val submitButton = ViewBindings.findChildViewById<View>(sub, R.id.dialog_submit_days_submit) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.dialog_submit_days_submit))
        if (ViewBindings.findChildViewById<View>(sub, R.id.textView18) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.textView18))
        }
        if (ViewBindings.findChildViewById<View>(sub, R.id.textView19) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + sub.resources.getResourceName(R.id.textView19))
        }

        // The form binding takes the seven views found in the sheet, plus the constant 2.
        val form = CommunityLayoutBinding(
            submitEditText,
            infoText,
            titleEditText,
            headingButton,
            pinButton,
            letterCount,
            submitButton,
            2
        )
        val bg = ViewBindings.findChildViewById<View>(root, R.id.com_bg) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.com_bg))
        val pad = ViewBindings.findChildViewById<View>(root, R.id.fragment_community_quotes) as View?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.fragment_community_quotes))
        if (ViewBindings.findChildViewById<View>(pad, R.id.community_cannot_connect_text_view) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + pad.resources.getResourceName(R.id.community_cannot_connect_text_view))
        }
        val fab = ViewBindings.findChildViewById<View>(pad, R.id.community_fab) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: " + pad.resources.getResourceName(R.id.community_fab))
        val recyclerView = ViewBindings.findChildViewById<View>(pad, R.id.community_recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + pad.resources.getResourceName(R.id.community_recycler_view))
        val swipeRefresh = ViewBindings.findChildViewById<View>(pad, R.id.community_swipe_refresh) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + pad.resources.getResourceName(R.id.community_swipe_refresh))
        val tryAgainButton = ViewBindings.findChildViewById<View>(pad, R.id.community_try_again_button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + pad.resources.getResourceName(R.id.community_try_again_button))
        // The list container must be a RelativeLayout. The cast runs only after all of its
        // children were found.
        pad as RelativeLayout
        val list = CommunityListBinding(
            fab,
            recyclerView,
            swipeRefresh,
            tryAgainButton
        )
        // root must be a CoordinatorLayout. The binding keeps the form, the com_bg view and the
        // list sub-binding.
        binding = FragmentCommunityBinding(root as CoordinatorLayout, form, bg, list)
        // container must not be null here, because the cast throws on null.
        this.container = container as ViewGroup
        // Without this call, this fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)

        return binding!!.root as CoordinatorLayout
    }

    /**
     * Checks the shared ScreenChangedEvent.mode, not a value on event. Switching to the community
     * screen applies any pending sort again, as onStart does.
     */
    @Subscribe
    fun onCurrentScreenChanged(event: ScreenChangedEvent) {
        if (ScreenChangedEvent.mode == MainSection.COMMUNITY) {
            applyPendingSort()
        }
    }

    /**
     * Each sort item sets the title at once, stores its code in sortMode and loads with that code.
     * These codes are the ones onCreateOptionsMenu maps back to titles, so a new mode needs a
     * branch in both methods. Nothing here runs while PasswordFragment.fingerprintAvailable is
     * true, and the return value is always the result of super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!PasswordFragment.fingerprintAvailable)
            when (item.itemId) {
                R.id.community_menu_item_sort_top_all -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.all
                    )
                    sortMode = 34
                    loader.load(username, 34, true)
                }
                R.id.community_menu_item_sort_top_year -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.year_capital
                    )
                    sortMode = 35
                    loader.load(username, 35, true)
                }
                R.id.community_menu_item_sort_top_month -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.month_capital
                    )
                    sortMode = 33
                    loader.load(username, 33, true)
                }
                R.id.community_menu_item_sort_top_week -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.week
                    )
                    sortMode = 32
                    loader.load(username, 32, true)
                }
                R.id.community_menu_item_sort_top_day -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.day
                    )
                    sortMode = 31
                    loader.load(username, 31, true)
                }
                R.id.community_menu_item_sort_new -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.new_res
                    )
                    sortMode = 2
                    loader.load(username, 2, true)
                }
                // Needs hasUserData(). On success, username is reset to the stored "un" name,
                // which undoes any other name that applyPendingSort set. Otherwise only a toast is
                // shown.
                R.id.community_menu_item_sort_my_posts -> if (hasUserData()) {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.my_posts
                    )
                    sortMode = 4
                    username = habitsPrefs.getString("un", "")
                    loader.load(username, sortMode, true)
                } else {
                    Toast.makeText(activity, R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show()
                }
                // Also needs hasUserData(), but keeps the current username instead of resetting
                // it.
                R.id.community_menu_item_sort_bookmarks -> {
                    if (hasUserData()) {
                        menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                            R.string.my_bookmarks
                        )
                        sortMode = 5
                        loader.load(username, 5, true)
                    } else {
                        Toast.makeText(activity, R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.community_menu_item_sort_auto -> {
                    menu!!.findItem(R.id.community_menu_item_sort).setTitle(
                        R.string.sort
                    )
                    sortMode = 1
                    loader.load(username, 1, true)
                }
                // Reloads with the current sort and username and leaves the title unchanged.
                R.id.community_menu_item_refresh_entries -> loader.load(username, sortMode, true)
            }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registers first so the event handlers are live, then applies any pending sort.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        applyPendingSort()
    }

    override fun onStop() {
        // Paired with the register call in onStart. greenrobot EventBus throws if the same
        // subscriber registers twice, so both calls must stay in these matching callbacks.
        EventBus.getDefault().unregister(this)
        ScreenTracker.cancelTag("communityQuotes")
        super.onStop()
    }
}
