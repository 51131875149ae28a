// Stand-in for MaterialDateTimePicker's MonthView.OnDayClickListener as the copied code in BadgeAdapter (mode 1) uses it: a listener type handed to MonthGridView; no public API takes the stand-in views.
package datepicker;

public interface OnDayClickListener {
}
