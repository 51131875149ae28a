package app.forum

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.motivation.MotivationFragment

/**
 * Page progress of a web view in its screen's progress bar, shown while loading and hidden at 100.
 * Kind 0: the forum, which also offers the file chooser for uploads (request code 1). Kind 1: the
 * motivation tab.
 */
class PageProgressChromeClient(@JvmField val owner: Any, @JvmField val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (kind == 1) {
            val bar = (owner as MotivationFragment).binding?.progressBar ?: return
            bar.progress = newProgress
            bar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            return
        }
        val progressBar = (owner as ForumFragment).binding?.progressBar ?: return
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        val fragment = owner as? ForumFragment ?: return false
        // A chooser still open is answered with nothing before the new one starts.
        fragment.fileChooserCallback?.onReceiveValue(null)
        fragment.fileChooserCallback = filePathCallback
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        return try {
            fragment.startActivityForResult(Intent.createChooser(pick, null), 1)
            true
        } catch (e: Exception) {
            fragment.fileChooserCallback = null
            false
        }
    }
}
