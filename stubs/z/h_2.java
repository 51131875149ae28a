// Stand-in for ConstraintLayout-core's Grouping.findDependents that the copied code in constraints/Anchor.java
// calls; it groups the copied ConstraintWidget stand-in (app.constraints.d_2), so the real class can't serve.
package z;

import java.util.ArrayList;

import app.constraints.d_2;

public final class h_2 {
    private h_2() {
    }

    /**
     * Puts the widget in the group (a new one of that orientation when group is null), lists the group once,
     * then does the same for the widgets that depend on the widget's anchors of that orientation.
     */
    public static n_2 b(d_2 widget, int orientation, ArrayList list, n_2 group) {
        if (group == null) {
            group = new n_2(orientation);
        }
        if (!list.contains(group)) {
            list.add(group);
        }
        if (group.add(widget)) {
            if (orientation == 0) {
                if (widget.H != null) widget.H.updateDependents(orientation, list, group);
                if (widget.J != null) widget.J.updateDependents(orientation, list, group);
            } else {
                if (widget.I != null) widget.I.updateDependents(orientation, list, group);
                if (widget.K != null) widget.K.updateDependents(orientation, list, group);
            }
        }
        return group;
    }
}
