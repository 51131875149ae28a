package ui.callbacks

import java.lang.ref.WeakReference

/** One scheduled item: its duration (ms, -1 short, -2 indefinite), a weak callback and whether it is paused. */
class TimeoutRecord(@JvmField var duration: Int, callback: TimeoutCallback) {
    @JvmField val callback = WeakReference<Any?>(callback)
    @JvmField var paused = false
}
