// Stand-in for ConstraintLayout-core's WidgetGroup that the copied code in constraints/Anchor.java calls; it
// groups the copied ConstraintWidget stand-in (app.constraints.d_2), so the real class can't serve.
package z;

import java.util.ArrayList;

import app.constraints.d_2;

public class n_2 {
    /** The orientation the group was made for (0 horizontal, 1 vertical). */
    public final int orientation;
    /** The widgets of the group. */
    public final ArrayList<d_2> widgets = new ArrayList<>();

    public n_2(int orientation) {
        this.orientation = orientation;
    }

    /** Adds the widget once; false when it was there already. */
    public boolean add(d_2 widget) {
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }
}
