/*
 * Dismisses a timed-out record on the manager's handler. Message 0 carries the TimeoutRecord,
 * which is dismissed with the timeout event only while it is still the manager's current or
 * previous record.
 */
package ui.callbacks

import android.os.Handler
import android.os.Message
import com.google.android.material.snackbar.BaseTransientBottomBar
import ui.callbacks.TimeoutRecord
import ui.timeout.TimeoutManager

/** The manager's main-looper callback: message 0 is a record's timeout, which dismisses it. */
class HandlerCallback(@JvmField val manager: TimeoutManager, @JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) {
            // Returning false passes other messages on to the Handler's own handleMessage.
            return false
        }
        synchronized(manager.token!!) {
            val record = msg.obj as TimeoutRecord
            if (manager.current === record || manager.previous === record) {
                manager.dismissRecord(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT)
            }
        }
        return true
    }
}
