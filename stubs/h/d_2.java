// Stand-in for AppCompat's internal AlertController.AlertParams that the copied code in DataHolder calls; no
// public API reaches it.
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public class d_2 {
    public final ContextThemeWrapper a;
    public final LayoutInflater b;
    /** Icon, title, custom title view, message. */
    public Drawable c;
    public CharSequence d;
    public View e;
    public CharSequence f;
    /** Positive, negative and neutral button texts and listeners. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public DialogInterface.OnKeyListener m;
    /** List items or adapter, and the item click listener. */
    public CharSequence[] n;
    public ListAdapter o;
    public DialogInterface.OnClickListener p;
    /** Custom view layout id, or the view. */
    public int q;
    public View r;
    /** Multi-choice, single-choice, checked item, multi-choice listener. */
    public boolean t;
    public boolean u;
    public int v = -1;
    public DialogInterface.OnMultiChoiceClickListener w;

    public d_2(ContextThemeWrapper context) {
        this.a = context;
        this.b = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
