/*
 * Serves two unrelated roles, chosen by which interface is called. As a popup menu listener on a
 * friend row, it copies the friend's key or status to the clipboard or asks before deleting the
 * friend. As a CriticalSection, it schedules work for a transport context with position + 1 as the
 * second argument. Both roles cast target and payload, so each instance works only in the role it
 * was built for.
 */
package app.friends

import analytics.Analytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.snackbar.Snackbar
import meldero.com.habitcontrol.R
import transport.CriticalSection
import transport.TransportContext
import transport.Uploader
import transport.WorkScheduler

class FriendMenuClickListener(val position: Int, val target: Any, val payload: Any) : PopupMenu.OnMenuItemClickListener, CriticalSection<Any?> {

    override fun execute(): Any? {
        val uploader = target as Uploader
        val transportContext = payload as TransportContext
        (uploader.d as WorkScheduler).schedule(transportContext, position + 1, false)
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as FriendsFragment
        val friend = payload as FriendItem
        when (item.itemId) {
            R.id.friends_row_copy_key -> {
                Toast.makeText(fragment.activity, R.string.code_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                //copy to clipboard
                val clipboard = fragment.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip carries the friend's key as plain text under the label TEXT.
                val clip = ClipData.newPlainText("TEXT", friend.key)
                clipboard.setPrimaryClip(clip)
                return true
            }
            R.id.friends_row_copy_status -> {
                Toast.makeText(fragment.activity, R.string.status_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                //copy to clipboard
                val clipboard = fragment.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("TEXT", friend.status)
                clipboard.setPrimaryClip(clip)
                return true
            }
            R.id.friends_row_delete -> {
                // The friend is removed only if the user taps yes before the short snackbar times
                // out. The action then runs FriendActionTask kind 0 at once with this row's
                // position.
                val cfp = Snackbar.make(fragment.transitionRoot!!, fragment.getString(R.string.confirm_question), Snackbar.LENGTH_SHORT)
                cfp.setAction(fragment.getString(R.string.yes)) { FriendActionTask(fragment, friend, position, 0)() }
                cfp.show()
                // The event is logged as soon as the menu item is picked, before the user
                // confirms, so it counts requests as well as confirmed removals.
                Analytics.getInstance().log("Removed Friend")
                return true
            }
            else -> return false

        }
    }


}
