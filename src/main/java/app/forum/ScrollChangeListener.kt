package app.forum

import android.view.View

/** Scrolling of the forum WebView: the page scrolls itself; nothing else follows it. */
class ScrollChangeListener(@JvmField val fragment: ForumFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}
