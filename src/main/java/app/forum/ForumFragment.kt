package app.forum

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.events.ModeChangedEvent
import app.events.ScreenChangedEvent
import app.events.BackPressedEvent
import app.habit.ui.MainSection
import app.habit.ui.PasswordFragment
import app.habit.ui.SectionRegistry
import app.ui.binding.ProgressHolder
import androidx.viewbinding.ViewBindings
import com.daimajia.numberprogressbar.NumberProgressBar
import meldero.com.habitcontrol.R
import common.DateTimeUtilsKt.hasCachedEntries
import common.DateTimeUtilsKt.postDelayed
import common.DateTimeUtilsKt.registerKey

/**
 * The fragment displaying the forum.
 * @see Fragment
 * */
class ForumFragment : Fragment() {
    /**
     * Reference to the binding class that holds all the views
     * accessible from the layout file.
     * */
    var binding: ProgressHolder? = null

    /**
     * The root layout of this fragment's layout file.
     * */
    var rootLayout: RelativeLayout? = null

    /**
     * Holds the file chooser callback so we can resume the file choosing operation.
     * */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    var lastLoadTime: Long = 0

    /**
     * Loads the forum page stored for the forum section: a user's profile,
     * or else a new message to a user.
     */
    fun loadForumUrl() {
        val key = MainSection.FORUM
        // Nothing is loaded unless the forum key has cached entries.
        if (!hasCachedEntries(key)) return

        // Entry 0 and entry 4 of the forum section are read. When both are present, entry 0 wins
        // and entry 4 is ignored.
        val message = SectionRegistry.sections[key]?.get(0)
        val username = SectionRegistry.sections[key]?.get(4)

        when {
            message != null -> {
                val messageHeader = "https://community.example/u/${message}?utm_source=android-app&utm_medium=iab"
                registerKey(key)
                // Reloading is skipped when the WebView already shows this URL. The username
                // branch below always loads.
                if (messageHeader != binding!!.webView.url)
                    binding!!.webView.loadUrl(messageHeader)
            }
            username != null -> {
                val messageHeader = "https://community.example/new-message?username=$username"
                registerKey(key)
                binding!!.webView.loadUrl(messageHeader)
            }
        }
    }

    /**
     * Configures the web parameters and sets up callbacks
     * when all the views in the layout are created.
     *
     * @param savedInstanceState a mapping from String keys to various [Parcelable]
     * values
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // JavaScript, file access and DOM storage are enabled for the forum pages. HTTPS pages may
        // not pull HTTP subresources.
        @Suppress("DEPRECATION")
        binding!!.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                domStorageEnabled = true
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // The listeners and clients receive this fragment so they can reach its binding and
            // file chooser callback.
            setOnScrollChangeListener(ScrollChangeListener(this@ForumFragment))
            webViewClient = ForumWebViewClient(this@ForumFragment)
            webChromeClient = PageProgressChromeClient(this@ForumFragment, 0)
        }
    }

    /**
     * Handles the ActivityResult
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)
        // Only request code 1 with RESULT_OK produces a result, and only as a single Uri parsed
        // from dataString. Every other outcome passes null to the callback.
        val results = if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val callback = fileChooserCallback
            if (callback == null) {
                return
            } else if (intentData != null && intentData.data != null) {
                if (intentData.dataString != null) {
                    arrayOf(Uri.parse(intentData.dataString))
                } else null
            } else null
        } else null
        fileChooserCallback?.onReceiveValue(results)
        // Cleared after delivery so the same callback is not answered twice.
        fileChooserCallback = null
    }

    /**
     * Handle the events posted by the event bus, and carry out event-specific tasks.
     * */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onBackButtonPressed(event: BackPressedEvent) {
        // Back steps through WebView history first. Only when no history is left does it switch
        // the mode to COMMUNITY.
        if (binding!!.webView.canGoBack()) {
            binding!!.webView.goBack()
        } else {
            EventBus.getDefault().post(ModeChangedEvent(MainSection.COMMUNITY))
        }
    }

    /**
     * Called when a fragment should populate the menu with its dedicated menu.
     * @param menu     The menu to populate.
     * @param inflater A MenuInflater to read the menu definition.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.forum_menu, menu)
    }

    /**
     * Inflates the forum layout and binds its views.
     * @param inflater The inflater used to read the layout resource.
     * @param container The container view.
     * @param savedInstanceState Unused parameter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_forum, container, false)
        // Tracks which lookup is in progress, so the exception names the first view that was not
        // found.
        var missingId = R.id.forum_progress_bar
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.forum_progress_bar) as NumberProgressBar?
        if (progressBar != null) {
            missingId = R.id.forum_web_view
            val webView = ViewBindings.findChildViewById<View>(view, R.id.forum_web_view) as WebView?
            if (webView != null) {
                // The binding and root layout are set only when both the progress bar and the
                // WebView were found.
                binding = ProgressHolder(view as RelativeLayout, progressBar, webView)
                rootLayout = view
                setHasOptionsMenu(true)
                return rootLayout!!
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This method will be invoked when the current mode changes
     * @param event Unused parameter.
     * */
    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onCurrentScreenChanged(event: ScreenChangedEvent) {
        // The base forum page is loaded only when the WebView has no URL yet. loadForumUrl may
        // then replace it with the cached target.
        if (ScreenChangedEvent.mode == MainSection.FORUM) {
            if (binding!!.webView.url == null) {
                binding!!.webView.loadUrl("https://community.example/?utm_source=android-app&utm_medium=iab")
            }
            loadForumUrl()
        }
    }

    /**
     * Called when the fragment's view is destroyed. Schedules a deferred
     * task and releases the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // A DeferredTask runs 3000 ms after the view is gone. The binding is dropped so the
        // destroyed views are not kept.
        postDelayed(3000, DeferredTask(this, 0))
        binding = null
    }

    /**
     * Handles item selections in the options menu.
     * @param item The selected item.
     * @return true if the option selection was handled
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu actions run only when fingerprintAvailable is false. The result of super is
        // returned in every case.
        if (!PasswordFragment.fingerprintAvailable) {
            when (item.itemId) {
                R.id.forum_menu_gotoForum ->
                    binding!!.webView.loadUrl("https://community.example/?utm_source=android-app&utm_medium=iab")
                R.id.forum_menu_open_browse -> {
                    try {
                        // If no activity can open the current URL, it is copied to the clipboard
                        // and a toast says so.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding!!.webView.url)))
                    } catch (ignored: Exception) {
                        Toast.makeText(activity, R.string.url_copied_to_cb, Toast.LENGTH_LONG).show()
                        val clipboard = requireActivity().getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("TEXT", Uri.parse(binding!!.webView.url).toString())
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registers the current instance to listen and respond when events are
     * posted by the event bus.
     */
    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so bus events arrive only while the fragment
        // is started. Each start also reloads the cached forum target.
        EventBus.getDefault().register(this)
        loadForumUrl()
    }

    /**
     * Unregisters the current instance from receiving events posted
     * by the event bus.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
