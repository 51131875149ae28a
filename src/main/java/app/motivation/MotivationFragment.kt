/*
 * Shows a random web page from a bundled URL list in a WebView, with menu actions to go back and
 * forward, pick a new page, open the current page elsewhere and limit picks to image links.
 * onCreateView builds the view holder, and onActivityCreated configures the WebView from stored
 * preferences and loads the first page. Refresh presses reuse loadRandomUrl, and an interstitial
 * ad is shown on every fifth refresh once one is ready. The page URL is saved with the instance
 * state and reloaded on restore, and screen-change events arrive only between onStart and onStop.
 */
package app.motivation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.daimajia.numberprogressbar.NumberProgressBar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.forum.DeferredTask
import app.forum.PageProgressChromeClient
import app.habit.ui.AdInitListener
import app.habit.ui.MainSection
import app.events.ScreenChangedEvent
import app.ui.binding.ProgressHolder

import common.PrefsStore
import common.DateTimeUtilsKt.postDelayed

import icons.IconBuilder

import icons.IconType

import analytics.Analytics

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.Random
import java.util.regex.Pattern

import meldero.com.habitcontrol.R

class MotivationFragment : Fragment() {

    /**
     * Must be true before an interstitial is shown; the refresh handler clears it after showing
     * and then requests a new ad.
     */
    @JvmField
    var adLoaded: Boolean = false
    /**
     * Non-null only from onCreateView until onDestroyView; every member here dereferences it with
     * !!, so calls outside that window throw.
     */
    @JvmField
    var binding: ProgressHolder? = null
    var container: ViewGroup? = null
    var adsDisabled: Boolean = false
    /**
     * The WebView's own user agent, captured before any override so loadRandomUrl can restore it
     * after an imgur pick replaced it.
     */
    var defaultUserAgent: String? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    var onlyImages: Boolean = false
    /**
     * Counts refresh presses from 1 and is read before it is incremented, so the ad check passes
     * on the 5th, 10th and 15th press.
     */
    var refreshCount: Int = 1
    var urls: Array<String>? = null

    /**
     * Resets the user agent first so a desktop agent from an earlier imgur pick does not carry
     * over. Matching is a case-sensitive substring search anywhere in the URL, so a path that
     * merely contains png or imgur also passes the filter.
     */
    fun loadRandomUrl() {
        val rng = Random()
        binding!!.webView.settings.userAgentString = defaultUserAgent
        var url: String? = null
        // Keep drawing until a URL passes the images-only filter
        while (url == null) {
            val currentUrl = urls!![rng.nextInt(urls!!.size)]
            if (!onlyImages || currentUrl.contains(".jpg", false) || currentUrl.contains(".png", false) || currentUrl.contains(".gif", false) || currentUrl.contains(".jpeg", false) || currentUrl.contains("imgur", false)) {
                url = currentUrl
            }
        }
        if (url.contains("imgur", false)) {
            // Imgur pages are turned into direct image links and loaded with a desktop user agent
            binding!!.webView.settings.userAgentString = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.143 Safari/537.36"
            url = Pattern.compile("//imgur").matcher(url).replaceAll("//i.imgur") + ".jpg"
        }
        binding!!.webView.stopLoading()
        binding!!.webView.loadUrl(url.replace("http://", "https://"))
    }

    /**
     * Requests an ad through InterstitialLoadCallback. requireActivity throws
     * IllegalStateException when the fragment is detached, and that exception is recorded rather
     * than rethrown.
     */
    fun loadInterstitialAd() {
        if (!adsDisabled) {
            try {
                InterstitialAd.load(requireActivity(), "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(), InterstitialLoadCallback(this))
            } catch (exc: IllegalStateException) {
                Analytics.getInstance().recordException(exc)
            }
        }
    }

    /**
     * The default user agent is read before loadRandomUrl runs, because that call may replace it.
     * This runs before onViewStateRestored, so a restored URL replaces the random page loaded
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adsDisabled = PrefsStore.getBoolean("d", "com.meldero.habits", false)
        onlyImages = PrefsStore.getBoolean("motivation_only_images", "com.meldero.habits", false)
        binding!!.webView.webViewClient = WebViewClient()
        val webSettings = binding!!.webView.settings
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        defaultUserAgent = webSettings.userAgentString
        binding!!.progressBar.visibility = View.GONE
        urls = resources.getStringArray(R.array.url)
        binding!!.webView.webChromeClient = PageProgressChromeClient(this, 1)
        loadRandomUrl()
        MobileAds.initialize(requireContext(), AdInitListener(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.motivation_menu, menu)
    }

    /**
     * Enables the options menu so that onCreateOptionsMenu and onPrepareOptionsMenu are called. If
     * either required child view is missing, a NullPointerException naming its resource ID is
     * thrown instead of returning a partial holder.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        setHasOptionsMenu(true)
        container = viewGroup
        val root = layoutInflater.inflate(R.layout.fragment_motivate_web, viewGroup, false)
        val id = R.id.motivation_progress_bar
        val progressBar = root.findViewById<NumberProgressBar>(id)
        if (progressBar != null) {
            val webViewId = R.id.motivation_webview
            val webView = root.findViewById<WebView>(webViewId)
            if (webView != null) {
                binding = ProgressHolder(root as RelativeLayout, progressBar, webView)
                return (root as RelativeLayout)
            }
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(webViewId)}")
        }
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    @Subscribe
    fun onCurrentScreenChanged(event: ScreenChangedEvent) {
        // The static ScreenChangedEvent.mode is checked rather than the received event, and a
        // DeferredTask is posted with a delay of 1500 only when that mode is MainSection.MEDIA.
        if (ScreenChangedEvent.mode == MainSection.MEDIA) {
            postDelayed(1500, DeferredTask(this, 10))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.webView.destroy()
        // Clearing the holder after destroying the WebView means any later binding!! access throws
        // instead of touching a destroyed view.
        this.binding = null
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.back_motivation -> if (binding!!.webView.canGoBack()) {
                binding!!.webView.goBack()
            }
            R.id.forward_motivation -> if (binding!!.webView.canGoForward()) {
                binding!!.webView.goForward()
            }
            // Changes only the check mark, the field and the stored preference. The page on screen
            // stays, and the filter takes effect from the next loadRandomUrl.
            R.id.only_images -> {
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false)
                    onlyImages = false
                    PrefsStore.putBoolean2("motivation_only_images", "com.meldero.habits", false)
                } else {
                    menuItem.setChecked(true)
                    onlyImages = true
                    PrefsStore.putBoolean2("motivation_only_images", "com.meldero.habits", true)
                }
            }
            R.id.open_browser_motivation -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding!!.webView.url)))
            } catch (e: Exception) {
                // No app can open the link, so copy it to the clipboard instead
                Toast.makeText(activity, R.string.url_copied_to_cb, Toast.LENGTH_LONG).show()
                (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("TEXT", Uri.parse(binding!!.webView.url).toString()))
            }
            R.id.refresh_motivation -> {
                binding!!.webView.stopLoading()
                loadRandomUrl()
                // Every fifth refresh shows an interstitial if one is ready
                if (refreshCount % 5 == 0 && !adsDisabled && adLoaded) {
                    interstitialAd!!.show(requireActivity())
                    adLoaded = false
                    loadInterstitialAd()
                }
                refreshCount++
                Analytics.getInstance().log("Refresh motivation")
            }
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        try {
            // The whole block is skipped when the menu has no only_images item, and any failure
            // while building the icons is recorded instead of ending menu preparation.
            if (menu.findItem(R.id.only_images) != null) {
                // Syncs the check mark with the flag loaded from preferences.
                menu.findItem(R.id.only_images).isChecked = onlyImages
                menu.findItem(R.id.refresh_motivation).title = getString(R.string.refresh)
                val refreshItem = menu.findItem(R.id.refresh_motivation)
                val refreshIcon = IconBuilder(context)
                refreshIcon.icon = IconType.REFRESH
                refreshIcon.sizeDp(24)
                refreshIcon.color(Color.WHITE)
                refreshItem.icon = refreshIcon.build()
                menu.findItem(R.id.open_browser_motivation).title = getString(R.string.open_in_browser)
                val browserItem = menu.findItem(R.id.open_browser_motivation)
                val browserIcon = IconBuilder(context)
                browserIcon.icon = IconType.OPEN_IN_BROWSER
                browserIcon.sizeDp(24)
                browserIcon.color(Color.WHITE)
                browserItem.icon = browserIcon.build()
            }
        } catch (exc: Exception) {
            Analytics.getInstance().recordException(exc)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // The URL is stored under a null key, which onViewStateRestored reads back. The value is
        // null when the view has already been destroyed.
        bundle.putString(null, binding?.webView?.url)
    }

    override fun onStart() {
        super.onStart()
        // Registration limits onCurrentScreenChanged to the started state, and onStop removes it
        // again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        if (bundle != null) {
            // A missing or null saved URL leaves the current page unchanged.
            bundle.getString(null)?.let { binding!!.webView.loadUrl(it) }
        }
    }
}
