package insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets for the edge-to-edge window of Android 15. Kind 4 gives the status bar view the
 * height of the status bar; kind 3 pads the screen's root by the system bars.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 4) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = bars.top;
            view.setLayoutParams(params);
        } else {
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return insets;
    }
}
