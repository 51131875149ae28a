package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Bottom-sheet callback whose subclasses only follow state changes; sliding is ignored. */
abstract class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    open fun onLayout(bottomSheet: View) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
