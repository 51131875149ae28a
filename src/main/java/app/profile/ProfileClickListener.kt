/*
 * Sends a click on a profile item to a destination chosen by a fixed integer given at
 * construction: codes 0 to 3 open in-app activities, and any other code tries to open a web link
 * taken from string resources. The listener keeps no state beyond the host group and that code, so
 * each target needs its own instance.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.account.AccountActivity
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity
import meldero.com.habitcontrol.ui.activities.profile.ProfileGroup
import meldero.com.habitcontrol.ui.activities.settings.SettingsActivity
import meldero.com.habitcontrol.ui.screens.reminders.ReminderActivity

class ProfileClickListener(
    private val profileGroup: ProfileGroup,
    private val clickAction: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Codes map as 0 donate, 1 account, 2 settings and 3 reminders; each builds an explicit
        // Intent against the group's activity and starts it through the group.
        when (clickAction) {
            0 -> profileGroup.startActivity(
                Intent(
                    profileGroup.activity,
                    DonateActivity::class.java
                )
            )
            1 -> profileGroup.startActivity(
                Intent(
                    profileGroup.activity,
                    AccountActivity::class.java
                )
            )
            2 -> profileGroup.startActivity(
                Intent(
                    profileGroup.activity,
                    SettingsActivity::class.java
                )
            )
            3 -> profileGroup.startActivity(
                Intent(
                    profileGroup.activity,
                    ReminderActivity::class.java
                )
            )
            else -> {

                // Every value outside 0 to 3, negative or large, lands here. Starting the view
                // Intent can throw, for example ActivityNotFoundException when no app can open the
                // link; then a toast is shown and the same link is copied to the clipboard as
                // plain text.
                try {
                    profileGroup.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(profileGroup.getString(R.string.patreon_url))
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        profileGroup.activity, R.string.url_copied_to_cb,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    // The !! throws if the group has no activity at this point, so this fallback
                    // needs the group attached.
                    val clipboard = profileGroup.activity!!
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip =
                        ClipData.newPlainText(
                            "TEXT", Uri.parse(profileGroup.getString(R.string.patreon_url)).toString()
                        )
                    clipboard.setPrimaryClip(clip)
                }

            }
        }
    }
}
