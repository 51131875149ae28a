/*
 * A click listener that uses its fixed action code to open or close one of the friends screen's
 * bottom sheets. Codes 0, 1 and 2 open the status, add-friend and friend-code sheets. Code 3
 * closes the friend-code sheet, and every other code closes the add-friend sheet. Each opening
 * branch hides the FAB menu sheet, builds a BottomSheetBehavior from the layout and stores it on
 * the fragment, expands it with a 55 dp peek height, and gives the sheet a themed close icon. It
 * also wires the shared backdrop view and the sheet's buttons to further listeners. The closing
 * branches read the behaviors the opening branches stored, so an open must run before its matching
 * close.
 */
package app.friends

import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import icons.IconType
import icons.IconBuilder
import holders.CompanionsPartBinding
import app.network.ApiClient
import sheets.AddFriendSheetBinding
import meldero.com.habitcontrol.R
import common.DateTimeUtilsKt

/**
 * The action code is fixed at construction, and one instance serves one purpose. sheetView is the
 * dimmed backdrop behind the sheets: it is made visible when the status sheet opens and set to
 * GONE when a sheet is closed here.
 */
class BottomSheetClickListener(
    val fragment: FriendsFragment,
    val sheetView: View,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the same instance can be attached to any view.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Show the status sheet
                ((fragment.binding!!.contentLayout as CompanionsPartBinding).primaryView as FloatingActionButton).hide()
                // The FAB menu sheet is hidden before the status sheet expands.
                fragment.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                val sharingCodeContainer = (fragment.binding!!.statusLayout as CompanionsPartBinding).primaryView as NestedScrollView
                val closeButton = (fragment.binding!!.statusLayout as CompanionsPartBinding).closeButton as MaterialButton
                fragment.showSharingCode("")
                val donegetString = fragment.getString(R.string.done)
                fragment.setDoneButtonText(donegetString)
                // The behavior is stored on the fragment so that FriendsClickListener actions 3
                // and 4 can later collapse or hide this same sheet.
                fragment.statusSheetBehavior = BottomSheetBehavior.from(sharingCodeContainer)
                fragment.statusSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                val presenter = fragment.loader
                // The status fetch starts after the sheet is already expanded, so the sheet is on
                // screen while the request is pending.
                ApiClient.request("/users/status/", "friends", FriendsCallback(presenter, 8), AccountCallback(2), true)
                ((fragment.binding!!.statusLayout as CompanionsPartBinding).secondaryView as Button).setOnClickListener(FriendsClickListener(fragment, 2))
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 55 dp becomes pixels for the screen
                // density. For example, at density 2.0 this gives 110 px, and toInt truncates any
                // fraction.
                val px = TypedValue.applyDimension(1, 55.0f, fragment.resources.displayMetrics).toInt()
                fragment.statusSheetBehavior!!.setPeekHeight(px)
                sheetView.setAlpha(0.0f)
                // Alpha is zeroed first so the background appears fully
                // transparent.
                sheetView.setVisibility(View.VISIBLE)
                // The close icon is tinted with the theme's textColorPrimary, resolved from the
                // activity, so it follows light and dark themes. It is 25 dp in size.
                val icBuilder = IconBuilder(fragment.context)
                icBuilder.icon = IconType.CLOSE
                val defaultIconBack = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                icBuilder.color(defaultIconBack)
                icBuilder.sizeDp(25)
                val build = icBuilder.build()
                closeButton.icon = build
                // setBottomSheetCallback replaces any callback set on this behavior before, so
                // reopening does not stack callbacks.
                fragment.statusSheetBehavior!!.setBottomSheetCallback(SheetCallback(fragment, sheetView, 1))
                // A tap on the backdrop only collapses the status sheet (action 3). The close
                // button hides it and marks it closed (action 4).
                sheetView.setOnClickListener(FriendsClickListener(fragment, 3))
                closeButton.setOnClickListener(FriendsClickListener(fragment, 4))
                // The watcher an earlier opening added is replaced, not joined.
                fragment.statusWatcher?.let { ((fragment.binding!!.statusLayout as CompanionsPartBinding).tertiaryView as AppCompatEditText).removeTextChangedListener(it) }
                // The watcher is kept on the fragment so the next opening can find it and remove
                // it.
                fragment.statusWatcher = FieldWatcher(fragment, 0)
                ((fragment.binding!!.statusLayout as CompanionsPartBinding).tertiaryView as AppCompatEditText).addTextChangedListener(fragment.statusWatcher)
            }

            1 -> {
                // Show the add friend sheet
                fragment.sheetClosed = false
                fragment.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                val scrollChangeStatus = (fragment.binding!!.addFriendLayout as AddFriendSheetBinding).closeButton as MaterialButton
                val bottomSheetChangeStatus = (fragment.binding!!.addFriendLayout as AddFriendSheetBinding).scrollView as NestedScrollView
                ((fragment.binding!!.addFriendLayout as AddFriendSheetBinding).codeInput as AppCompatEditText).setText("")
                // The code field was emptied just before this, so a code from an earlier search is
                // not shown when the sheet reopens.
                fragment.addFriendSheetBehavior = BottomSheetBehavior.from(bottomSheetChangeStatus)
                fragment.addFriendSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                val px = TypedValue.applyDimension(1, 55.0f, fragment.resources.displayMetrics).toInt()
                fragment.addFriendSheetBehavior!!.setPeekHeight(px)
                val icBuilder = IconBuilder(fragment.context)
                icBuilder.icon = IconType.CLOSE
                val defaultIconBack = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                icBuilder.color(defaultIconBack)
                icBuilder.sizeDp(25)
                val build = icBuilder.build()
                scrollChangeStatus.icon = build
                // Mode 2 tells the shared SheetCallback which sheet its state changes come from.
                // Modes 1 and 3 are used by the other two sheets.
                fragment.addFriendSheetBehavior!!.setBottomSheetCallback(SheetCallback(fragment, sheetView, 2))
                // A tap on the backdrop collapses this sheet (action 9). The close button reaches
                // this class's else branch through code 4, and the search button validates and
                // looks up the code (action 10).
                sheetView.setOnClickListener(FriendsClickListener(fragment, 9))
                scrollChangeStatus.setOnClickListener(BottomSheetClickListener(fragment, sheetView, 4))
                ((fragment.binding!!.addFriendLayout as AddFriendSheetBinding).searchButton as MaterialButton).setOnClickListener(FriendsClickListener(fragment, 10))
            }

            2 -> {
                // Show the friend code sheet and request a new code
                fragment.sheetClosed = false
                fragment.fabMenuSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                val statusBottomSheetDone = (fragment.binding!!.codeLayout as CompanionsPartBinding).closeButton as MaterialButton
                val statusChangeFriendCode: View = (fragment.binding!!.codeLayout as CompanionsPartBinding).tertiaryView as MaterialButton
                val changestatuschangeFriendCode = (fragment.binding!!.codeLayout as CompanionsPartBinding).primaryView as NestedScrollView
                val presenter = fragment.loader
                // A new code is requested every time this sheet opens. Its two callbacks are
                // handed codes 10 and 11.
                ApiClient.request("/users/key/?new", "friends", FriendsCallback(presenter, 10), FriendsCallback(presenter, 11), true)
                val originalFriendCodeEdit = (fragment.binding!!.codeLayout as CompanionsPartBinding).secondaryView as AppCompatEditText
                // The field is emptied so the previous code is not shown until the request's
                // callbacks run.
                originalFriendCodeEdit.setText("")
                fragment.sharingCodeSheetBehavior = BottomSheetBehavior.from(changestatuschangeFriendCode)
                fragment.sharingCodeSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                val px = TypedValue.applyDimension(1, 55.0f, fragment.resources.displayMetrics).toInt()
                fragment.sharingCodeSheetBehavior!!.setPeekHeight(px)
                val icBuilder = IconBuilder(fragment.context)
                icBuilder.icon = IconType.CLOSE
                val defaultIconBack = DateTimeUtilsKt.resolveThemeAttribute(fragment.activity!!, android.R.attr.textColorPrimary)
                icBuilder.color(defaultIconBack)
                icBuilder.sizeDp(25)
                val build = icBuilder.build()
                statusBottomSheetDone.icon = build
                fragment.sharingCodeSheetBehavior!!.setBottomSheetCallback(SheetCallback(fragment, sheetView, 3))
                sheetView.setOnClickListener(FriendsClickListener(fragment, 5))
                // The close button uses case 3 below, which needs the behavior that was stored a
                // few lines above.
                statusBottomSheetDone.setOnClickListener(BottomSheetClickListener(fragment, sheetView, 3))
                // The tertiary button copies the code (action 6), and the extra button asks before
                // generating a new one (action 7).
                statusChangeFriendCode.setOnClickListener(FriendsClickListener(fragment, 6))
                ((fragment.binding!!.codeLayout as CompanionsPartBinding).extraButton as MaterialButton).setOnClickListener(FriendsClickListener(fragment, 7))
            }

            // Reached from this sheet's close button. sharingCodeSheetBehavior must already be set
            // by case 2, or the !! throws.
            3 -> {
                // Hide the friend code sheet and the keyboard
                fragment.sharingCodeSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                // The peek height drops from the 55 dp set on opening back to 0, and only an
                // opening branch sets it again.
                fragment.sharingCodeSheetBehavior!!.setPeekHeight(0)
                sheetView.setVisibility(View.GONE)
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is
                // hidden through the code field's window token with no flags.
                val inputMethodManager = fragment.activity!!.getSystemService("input_method") as InputMethodManager
                val windowToken = ((fragment.binding!!.codeLayout as CompanionsPartBinding).secondaryView as AppCompatEditText).windowToken
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                fragment.sheetClosed = true
            }

            else -> {
                // Hide the add friend sheet and the keyboard
                fragment.addFriendSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                // Reached through code 4, which case 1 wires to the close button, or through any
                // other code outside 0–3. addFriendSheetBehavior must already be set by case 1.
                fragment.addFriendSheetBehavior!!.setPeekHeight(0)
                sheetView.setVisibility(View.GONE)
                val inputMethodManager = fragment.activity!!.getSystemService("input_method") as InputMethodManager
                val windowToken = ((fragment.binding!!.addFriendLayout as AddFriendSheetBinding).codeInput as AppCompatEditText).windowToken
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                fragment.sheetClosed = true
            }
        }
    }

}
