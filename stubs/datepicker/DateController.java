// Stand-in for MaterialDateTimePicker's internal date-picker controller as the copied month-page code in BadgeAdapter (mode 1) calls it; no public API reaches the members it reads (see PickerDialog).
package datepicker;

/** The copied code only passes it around and casts it to PickerDialog. */
public interface DateController {
}
