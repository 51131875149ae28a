/*
 * Handles clicks on the friends screen, choosing the behavior by a fixed action code. Code 0 is
 * the FAB: if custom sort mode is on, it saves the order and leaves that mode, and otherwise it
 * opens the FAB menu sheet and wires its items. The other codes post a status, collapse or hide
 * the sheets that BottomSheetClickListener opened, copy or regenerate the friend code, look up a
 * friend by code, open follower dialogs or start onboarding. State is shared through the static
 * FriendsFragment.customSortOrder flag and the sheet behaviors, friendsJson and sortOrder held on
 * the fragment. The branches that touch a sheet behavior with !! need the branch that created it
 * to have run first.
 */
package app.friends

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.StatusCallback
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.followers.FollowStatus
import followers.FollowersDialog
import icons.IconType
import icons.IconBuilder
import kotlin.jvm.internal.Ref
import holders.CompanionsPartBinding
import menus.FabMenuBinding
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import analytics.Analytics
import sheets.AddFriendSheetBinding
import meldero.com.habitcontrol.R
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity
import common.DateTimeUtilsKt

/**
 * The action code is fixed per instance, and the clicked view is never read.
 */
class FriendsClickListener(
    val fragment: FriendsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // customSortOrder is read from FriendsFragment itself and not from this fragment
                // instance, so every instance shares one flag.
                if (FriendsFragment.customSortOrder) {
                    // Leave custom order mode and save the new order
                    ((fragment.binding!!.contentLayout as CompanionsPartBinding).tertiaryView as SwipeRefreshLayout).isEnabled = true
                    // With no stored order (null), no PUT is sent, but the code below still leaves
                    // custom sort mode and refreshes.
                    val json = fragment.friendsJson
                    if (json != null) {
                        val presenter = fragment.loader
                        val type = "application/json".toMediaTypeOrNull()
                        try {
                            // The new order is sent as a JSON body. A JSONException is printed and
                            // reported to Analytics, and the steps after it still run.
                            ApiClient.put(
                                "/accounts/followers/order/",
                                json.toString().toRequestBody(type),
                                "friends",
                                AccountCallback(1),
                                FriendsCallback(presenter, 3)
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Analytics.getInstance().recordException(e)
                        }
                    }
                    // The stored order is cleared so a later save cannot resend it.
                    fragment.friendsJson = null
                    // This branch runs only while the flag is true, so the toggle always sets it
                    // to false here.
                    FriendsFragment.customSortOrder = !FriendsFragment.customSortOrder
                    fragment.sortOrder = 0
                    fragment.refreshList()
                    ((fragment.binding!!.contentLayout as CompanionsPartBinding).primaryView as FloatingActionButton).hide()
                    val fab = (fragment.binding!!.contentLayout as CompanionsPartBinding).primaryView as FloatingActionButton
                    val icBuilder = IconBuilder(fragment.activity)
                    icBuilder.icon = IconType.MENU
                    val fragmentresources = fragment.resources
                    val color = fragmentresources.getColor(R.color.secondaryTextColor)
                    icBuilder.color(color)
                    icBuilder.sizeDp(30)
                    val icon = icBuilder.build()
                    fab.setImageDrawable(icon)
                    ((fragment.binding!!.contentLayout as CompanionsPartBinding).primaryView as FloatingActionButton).show()
                } else {
                    // Open the floating menu sheet
                    val activity = fragment.activity!!
                    // The backdrop comes from the activity's layout, not the binding. Its alpha
                    // starts at 0, and SheetCallback mode 0 receives it to drive it as the menu
                    // sheet moves.
                    val darkBackground: View = activity.findViewById(R.id.bg)
                    darkBackground.setAlpha(0.0f)
                    val sheetChangeStatus = (fragment.binding!!.fabMenuLayout as FabMenuBinding).changeStatusIcon as ImageView
                    val icChangeStatus = IconBuilder(fragment.activity)
                    icChangeStatus.icon = IconType.CHANGE_STATUS
                    icChangeStatus.sizeDp(24)
                    val defaultIconBack = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                    icChangeStatus.color(defaultIconBack)
                    sheetChangeStatus.setImageDrawable(icChangeStatus.build())
                    val sheetSharingCode = (fragment.binding!!.fabMenuLayout as FabMenuBinding).sharingCodeIcon as ImageView
                    val icSharingCode = IconBuilder(fragment.activity)
                    icSharingCode.icon = IconType.SHARING_CODE
                    icSharingCode.sizeDp(24)
                    val iconBack1 = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                    icSharingCode.color(iconBack1)
                    sheetSharingCode.setImageDrawable(icSharingCode.build())
                    val sheetAddFriend = (fragment.binding!!.fabMenuLayout as FabMenuBinding).addFriendIcon as ImageView
                    val icAddFriend = IconBuilder(fragment.activity)
                    icAddFriend.icon = IconType.ADD_FRIEND
                    icAddFriend.sizeDp(24)
                    val iconBack2 = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                    icAddFriend.color(iconBack2)
                    sheetAddFriend.setImageDrawable(icAddFriend.build())
                    val sheetViewStatus = (fragment.binding!!.fabMenuLayout as FabMenuBinding).viewStatusIcon as ImageView
                    val icViewStatus = IconBuilder(fragment.activity)
                    icViewStatus.icon = IconType.VIEW_STATUS
                    icViewStatus.sizeDp(24)
                    val iconBack3 = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                    icViewStatus.color(iconBack3)
                    sheetViewStatus.setImageDrawable(icViewStatus.build())
                    // The behavior is created again on each opening and stored, so actions 6 and
                    // the default branch can expand or hide the menu later.
                    fragment.fabMenuSheetBehavior = BottomSheetBehavior.from(
                        (fragment.binding!!.fabMenuLayout as FabMenuBinding).menuCard as MaterialCardView
                    )
                    fragment.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // Code 14 matches no case, so a tap on the backdrop reaches the else branch,
                    // which hides the menu sheet.
                    darkBackground.setOnClickListener(FriendsClickListener(fragment, 14))
                    fragment.fabMenuSheetBehavior!!.setBottomSheetCallback(SheetCallback(fragment, darkBackground, 0))
                    ((fragment.binding!!.fabMenuLayout as FabMenuBinding).customOrderItem as LinearLayout).setOnClickListener(FriendsClickListener(fragment, 1))
                    ((fragment.binding!!.fabMenuLayout as FabMenuBinding).changeStatusItem as LinearLayout).setOnClickListener(BottomSheetClickListener(fragment, darkBackground, 0))
                    ((fragment.binding!!.fabMenuLayout as FabMenuBinding).addFriendItem as LinearLayout).setOnClickListener(BottomSheetClickListener(fragment, darkBackground, 1))
                    ((fragment.binding!!.fabMenuLayout as FabMenuBinding).friendCodeItem as LinearLayout).setOnClickListener(BottomSheetClickListener(fragment, darkBackground, 2))
                }
            }

            1 -> {
                // Set custom order
                val adapter = fragment.adapter
                // The branch does nothing when there is no adapter or the list is empty.
                if (adapter != null && adapter.data.size > 0) {
                    fragment.binding!!
                    val fabMenuSheet = fragment.fabMenuSheetBehavior
                    if (fabMenuSheet != null) {
                        // The menu is collapsed here, not hidden, unlike the sheets opened from
                        // it.
                        fabMenuSheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                    // The flag flips both ways. Entering the mode reloads friends, turns off
                    // swipe-to-refresh, shows a hint and gives the FAB a DONE icon. Leaving the
                    // mode through this item only flips the flag and refreshes, without the save
                    // done in action 0.
                    val wasCustomOrder = FriendsFragment.customSortOrder
                    FriendsFragment.customSortOrder = !wasCustomOrder
                    if (!wasCustomOrder) {
                        fragment.loader.loadFriends(0, true)
                        ((fragment.binding!!.contentLayout as CompanionsPartBinding).tertiaryView as SwipeRefreshLayout).isEnabled = false
                        Toast.makeText(fragment.activity, R.string.friends_sort_instruction,
                            Toast.LENGTH_SHORT).show()
                        val fab = (fragment.binding!!.contentLayout as CompanionsPartBinding).primaryView as FloatingActionButton
                        val icBuilder = IconBuilder(fragment.activity)
                        icBuilder.icon = IconType.DONE
                        val fragresources = fragment.resources
                        val color = fragresources.getColor(R.color.secondaryTextColor)
                        icBuilder.color(color)
                        icBuilder.sizeDp(30)
                        val icon = icBuilder.build()
                        fab.setImageDrawable(icon)
                        // sortOrder is reset to 0, the same value action 0 sets when leaving the
                        // mode.
                        fragment.sortOrder = 0
                    }
                    fragment.refreshList()
                }
            }

            2 -> {
                // Post the new status
                val presenter = fragment.loader
                val messageText = ((fragment.binding!!.statusLayout as CompanionsPartBinding).tertiaryView as AppCompatEditText).text.toString()
                val status = Ref.ObjectRef<String>()
                // trim drops leading and trailing characters up to and including the space, so
                // control characters are dropped too.
                status.element = messageText.trim { it <= ' ' }
                // "\r\n" is replaced before "\n". The other order would leave the "\r" behind. For
                // example, "a\r\nb" becomes "a b".
                status.element = status.element.replace("\r\n", " ").replace("\n", " ")
                // The Ref holder itself is passed to StatusCallback, so the callback gets the
                // holder that contains the cleaned text.
                ApiClient.post(
                    "/users/status/",
                    ApiClient.buildJsonBody("status" to status.element),
                    "friends",
                    StatusCallback(1, presenter, status),
                    FriendsCallback(presenter, 7),
                    true
                )
                // The done button shows the "updating" text while the post is in flight.
                val updatingString = fragment.getString(R.string.updating_status)
                fragment.setDoneButtonText(updatingString)
                return
            }

            3 -> {
                // Action 3 is the status sheet's backdrop tap, and it collapses the sheet rather
                // than closing it.
                fragment.statusSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }

            4 -> {
                // Action 4 is the status sheet's close button. It hides the sheet and records that
                // the sheet was closed.
                fragment.statusSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                fragment.statusSheetClosed = true
            }

            5 -> {
                // Action 5 is the friend-code sheet's backdrop tap.
                fragment.sharingCodeSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }

            6 -> {
                // Copy the friend code to the clipboard
                val presenter = fragment.loader
                val sharingCodeText = (fragment.binding!!.codeLayout as CompanionsPartBinding).secondaryView
                val str = (sharingCodeText as AppCompatEditText).text.toString()
                // The toast goes through the loader's fragment and context, and it is shown before
                // the clipboard is written. The clip label is "TEXT".
                val presenterFragment = presenter.fragment
                val context = presenter.context
                presenterFragment.showToast(context.getString(R.string.code_copied_to_clipboard))
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("TEXT", str)
                clipboard.setPrimaryClip(clip)
                // The code sheet is hidden either way. When addFriendVisible is true, the FAB menu
                // is also expanded again, which needs fabMenuSheetBehavior to be set.
                if (fragment.addFriendVisible) {
                    fragment.sharingCodeSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                    fragment.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                } else {
                    fragment.sharingCodeSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }

            7 -> {
                // Ask before generating a new friend code
                val builder = AlertDialog.Builder(fragment.activity!!)
                // The title is the "generate new" string with a "?" appended.
                val generateNewCodeText = fragment.getString(R.string.generate_new) + "?"
                builder.setTitle(generateNewCodeText)
                builder.setMessage(R.string.generate_new_warning)
                // The warning is shown first, and any further action is left to
                // FriendsDialogClickListener code 0. Cancel uses DismissClickListener code 0.
                builder.setPositiveButton(R.string.ok, FriendsDialogClickListener(fragment, 0))
                val cancelListener = DismissClickListener(0)
                builder.setNegativeButton(R.string.cancel, cancelListener)
                builder.create().show()
            }

            8 -> {
                // The fade-in plays on the content layout's secondary text view while friends
                // reload through loadFriends(0, false).
                val yoYo = YoYo.with(Techniques.FadeIn)
                yoYo.playOn((fragment.binding!!.contentLayout as CompanionsPartBinding).secondaryView as TextView)
                val presenter = fragment.loader
                presenter.loadFriends(0, false)
            }

            9 -> {
                // Action 9 is the add-friend sheet's backdrop tap.
                fragment.addFriendSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }

            10 -> {
                // Look up a friend by code
                val presenter = fragment.loader
                val editText = (fragment.binding!!.addFriendLayout as AddFriendSheetBinding).codeInput as AppCompatEditText
                val friendCod = editText.text.toString()
                // Codes shorter than 4 characters get a toast and no request. For example, "abc"
                // is rejected, while "abcd" requests "/users/key/abcd".
                if (friendCod.length < 4) {
                    val presenterFragment = presenter.fragment
                    val invalidCode = presenter.context.getString(R.string.invalid_code)
                    presenterFragment.showToast(invalidCode)
                } else {
                    // FriendsUiAction code 8 is posted to the main thread before the lookup
                    // request starts.
                    DateTimeUtilsKt.postOnMainThread(FriendsUiAction(presenter, 8))
                    ApiClient.request(
                        "/users/key/$friendCod",
                        "friends",
                        FriendsCallback(presenter, 14),
                        FriendsCallback(presenter, 15),
                        true
                    )
                }
            }

            11 -> {
                // Opens the followers dialog filtered to pending requests.
                val follState = FollowStatus.PENDING
                FollowersDialog(fragment.activity!!, follState).show()
            }

            12 -> {
                // The follower count is read from the header's text view.
                val headerView = fragment.headerView
                var followers: CharSequence? = null
                if (headerView != null) {
                    val followersView = headerView.findViewById<TextView>(R.id.friends_header_followers)
                    if (followersView != null) {
                        followers = followersView.text
                    }
                }
                val followersString = followers as String?
                val numberOfFollowers = Integer.parseInt(followersString!!)
                if (numberOfFollowers != 0) {
                    val acceptedState = FollowStatus.ACCEPTED
                    FollowersDialog(fragment.activity!!, acceptedState).show()
                }
            }

            13 -> {
                // Starts the onboarding activity from the fragment's context.
                fragment.startActivity(Intent(fragment.context, OnBoardingActivity::class.java))
            }

            else -> {
                // Any code outside 0–13 hides the FAB menu sheet, including the code 14 wired to
                // the backdrop.
                fragment.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

}
