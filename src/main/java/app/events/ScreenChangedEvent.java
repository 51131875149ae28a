/*
 * No instance data; one mutable static MainSection, starting at COUNTER.
 */
package app.events;

import app.habit.ui.MainSection;


public final class ScreenChangedEvent {

    public static MainSection mode = MainSection.COUNTER;

}
