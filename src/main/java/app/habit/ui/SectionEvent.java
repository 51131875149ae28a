/*
 * Carries a MainSection; the field is public and mutable, and starts as null.
 */
package app.habit.ui;

public final class SectionEvent {

    public MainSection section;

}
