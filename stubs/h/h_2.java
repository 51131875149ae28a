// Stand-in for AppCompat's AlertDialog with its internal controller field and theme lookup, which the copied
// code in DataHolder calls; no public API reaches them.
package h;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class h_2 extends AlertDialog {
    /** The controller that holds the dialog's parts. */
    public final g_2 f;

    public h_2(Context context, int themeResId) {
        super(context, themeResId);
        this.f = new g_2(this);
    }

    /** The dialog theme: the given id when it names a resource, else the theme's alertDialogTheme. */
    public static int e(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
