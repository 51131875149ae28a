/*
 * Lets the WebView load every link itself and records each page finish as wall-clock millis.
 */
package app.forum

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps forum pages inside the forum WebView. */
class ForumWebViewClient(@JvmField val fragment: ForumFragment) : WebViewClient() {

    /**
     * Returning false leaves each URL to this WebView rather than another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        fragment.lastLoadTime = System.currentTimeMillis()
    }
}
