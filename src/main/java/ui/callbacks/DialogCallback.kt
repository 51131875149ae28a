package ui.callbacks

import android.os.Handler
import android.os.Looper

/** The main-looper handler that shows (message 0) and hides (message 1) the item a token stands for. */
object DialogCallback {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
