package app.forum

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Forum page progress in the progress bar, and the file chooser for uploads (request code 1). */
class ForumChromeClient(@JvmField val fragment: ForumFragment, @JvmField val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val progressBar = fragment.binding?.progressBar ?: return
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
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
