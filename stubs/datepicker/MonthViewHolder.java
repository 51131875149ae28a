// Stand-in for MaterialDateTimePicker's internal MonthAdapter.MonthViewHolder (package-private) that the copied code in BadgeAdapter (mode 1) calls; no public API reaches it.
package datepicker;

import androidx.recyclerview.widget.RecyclerView;

public class MonthViewHolder extends RecyclerView.ViewHolder {
    public MonthViewHolder(MonthView monthView) {
        super(monthView);
    }
}
