package time;

/** A day of the week; its number runs from 1 (Monday) to 7 (Sunday). */
public enum Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    public int getNumber() {
        return ordinal() + 1;
    }
}
