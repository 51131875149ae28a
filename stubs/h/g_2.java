// Stand-in for AppCompat's internal AlertController (its fields and setButton) that the copied code in
// DataHolder calls; no public API reaches it.
package h;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class g_2 {
    /** The dialog this controller belongs to. */
    public final DialogInterface dialog;

    /** Title text, title view, custom title view. */
    public CharSequence d;
    public TextView v;
    public View x;
    /** Icon and its view. */
    public Drawable t;
    public ImageView u;
    /** Message text and its view. */
    public CharSequence e;
    public TextView w;
    /** List layout, multi-choice, single-choice and plain item layouts (AppCompat's own). */
    public int B = androidx.appcompat.R.layout.abc_select_dialog_material;
    public int C = androidx.appcompat.R.layout.select_dialog_multichoice_material;
    public int D = androidx.appcompat.R.layout.select_dialog_singlechoice_material;
    public int E = androidx.appcompat.R.layout.select_dialog_item_material;
    /** List adapter, checked item and list view. */
    public ListAdapter y;
    public int z = -1;
    public ListView f;
    /** Custom view, or its layout id, and whether spacing was given for it. */
    public View g_3;
    public int h;
    public boolean i;

    /** Button texts and listeners, by DialogInterface.BUTTON_POSITIVE (-1), NEGATIVE (-2), NEUTRAL (-3). */
    public final CharSequence[] buttonTexts = new CharSequence[3];
    public final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public g_2(DialogInterface dialog) {
        this.dialog = dialog;
    }

    /** setButton. */
    public void c(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        if (whichButton > -1 || whichButton < -3) {
            throw new IllegalArgumentException("Button does not exist");
        }
        buttonTexts[-whichButton - 1] = text;
        buttonListeners[-whichButton - 1] = listener;
    }
}
