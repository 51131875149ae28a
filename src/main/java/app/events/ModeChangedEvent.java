/*
 * Event carrying one MainSection value, fixed once at construction.
 */
package app.events;

import app.habit.ui.MainSection;


public final class ModeChangedEvent {

    public final MainSection type;

    public ModeChangedEvent(MainSection type){

        this.type = type;
    }
}
