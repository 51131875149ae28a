package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom-sheet callback with a layout hook. The sheet behaviour of this Material version calls
 * no public layout hook, so onLayout runs only when a caller calls it.
 */
public abstract class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public void onLayout(View sheet) {
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
}
