// Stand-in for MaterialDateTimePicker's internal (private) RadialPickerLayout members that the copied touch runnables in app/background/tasks/ActionRunnable.java and DispatchRunnable.java use; no public API reaches them.
package timepicker;

import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

/**
 * {@code k} the AM/PM circles, {@code u} which of them is touched, {@code v} a move is under way, {@code c} the
 * last value selected, {@code x} the degrees touched, {@code e} the value listener (an OnValueSelectedListener);
 * {@code b} the time at some degrees, {@code e(..)} the nearest valid time, {@code d} moves the selector.
 */
public abstract class RadialPickerLayout {
    public AmPmCirclesView k;
    public int u;
    public boolean v;
    public Timepoint c;
    public int x;
    public Object e;

    public abstract Timepoint b(int degrees, boolean isInnerCircle, boolean forceToVisibleValue);

    public abstract Timepoint e(Timepoint time, int index);

    public abstract void d(Timepoint time, boolean forceDrawDot, int index);

    public abstract int getCurrentItemShowing();
}
