// Stand-in for MaterialDateTimePicker's SimpleMonthView as the copied code in BadgeAdapter (mode 1) builds it, on the stand-in MonthView and DateController; no public API takes those.
package datepicker;

import android.content.Context;

public class MonthGridView extends MonthView {
    public MonthGridView(Context context, DateController controller) {
        super(context, controller);
    }
}
