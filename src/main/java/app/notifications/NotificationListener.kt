/*
 * Turns input on the notification screen into actions on NotificationFragment. Pull-to-refresh
 * reloads and posts a delayed ClickHandler(0), load-more asks the pager for more rows, and row
 * taps act on the row's entityType. The class keeps no state besides the fragment.
 */
package app.notifications

import analytics.Analytics
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.net.Uri
import android.view.View
import app.habit.ui.MainSection
import app.habit.ui.SectionEvent
import app.habit.ui.SectionRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import profile.ProfileDialog
import meldero.com.habitcontrol.R
import common.DateTimeUtilsKt.postDelayed
import common.DateTimeUtilsKt.showLongToastText
import app.notifications.NotificationAction as ClickHandler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class NotificationListener(val fragment: NotificationFragment) : SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Unlike the fragment's own triggers, this reload does not check hasUnread.
     */
    override fun onRefresh() {
        fragment.refresh()
        postDelayed(1000, ClickHandler(0))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only a tap on the row's user image is handled; other child views do nothing.
        when (view.id) {
            R.id.row_notification_user_image -> {
                val profileDialog = ProfileDialog(
                    fragment.requireContext(),
                    "",
                    (adapter.data[position] as NotificationData).id,
                    ClickHandler(8)
                )
                profileDialog.show()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entityType = (adapter.data[position] as NotificationData).entityType
        // entityType 1 to 3 opens a profile dialog for the row's id. 4 switches the main screen to
        // the community section. Every other value, such as 0 or 5, shows an unsupported message
        // and opens the app's store page.
        if (entityType in 1..3) {
            val profileDialog = ProfileDialog(
                fragment.requireContext(),
                "",
                (adapter.data[position] as NotificationData).id,
                ClickHandler(8)
            )
            profileDialog.show()
        } else if (entityType == 4) {
            // Replaces any earlier COMMUNITY entry with a one-entry map holding the row id as text
            // under key 1. It is stored before the event is posted so that it is already there
            // when the section changes.
            SectionRegistry.sections[MainSection.COMMUNITY] =
                linkedMapOf(Pair(1, (adapter.data[position] as NotificationData).id.toString()))
            val sectionEvent = SectionEvent()
            sectionEvent.section = MainSection.COMMUNITY
            EventBus.getDefault().post(sectionEvent)
        } else {
            // A failure, such as no activity that can open the link, is recorded instead of
            // crashing. The toast has already been shown by then.
            try {
                showLongToastText(fragment.requireContext(),
                    fragment.getString(R.string.notification_action_unsupported))
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.tracker")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(uri)
                fragment.startActivity(intent)
            } catch (ex: Exception) {
                Analytics.getInstance().recordException(ex)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Passes false, where a refresh passes true.
        fragment.pager.loadNotifications(false)
    }
}
