// Stand-in for MaterialDateTimePicker's RadialPickerLayout listener as the copied code in app/background/tasks/DispatchRunnable.java calls it; no public API reaches it under this name.
package y9;

import com.wdullaer.materialdatetimepicker.time.Timepoint;

/** Told the value selected ({@code q}). */
public interface k_2 {
    void q(Timepoint value);
}
