/*
 * Keeps the soft keyboard and a panel view in step with the bottom sheet's state, so the panel
 * shows only while the sheet is expanded. It reads sheetOpen and sheetBehavior from the
 * DaysFragment it is given. onLayout has no effect.
 */
package app.streak

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sheet.SheetCallback

/** Keeps the soft keyboard and [panel] in step with the bottom sheet's state. */
internal class KeyboardSheetCallback(
    private val fragment: DaysFragment,
    private val editText: EditText,
    private val panel: View,
) : SheetCallback() {
    override fun onLayout(bottomSheet: View) {}

    override fun onStateChanged(view: View, newState: Int) {
        val inputMethodManager =
            fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                // With sheetOpen false, a hidden sheet is pushed back to collapsed. The collapsed
                // branch then hides the keyboard and panel again.
                if (fragment.sheetOpen)
                    panel.visibility = View.GONE
                else fragment.sheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(editText.windowToken, 0)
                panel.visibility = View.GONE
            }
            // Expanding only reveals the panel and leaves the keyboard as it is.
            BottomSheetBehavior.STATE_EXPANDED -> {
                panel.visibility = View.VISIBLE
            }
        }
    }
}
