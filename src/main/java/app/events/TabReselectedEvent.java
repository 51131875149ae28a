/*
 * Event whose count field is always 2, set by its constructor.
 */
package app.events;

public final class TabReselectedEvent {
    
    public final int count;
    public TabReselectedEvent(){
        count = 2;
    }
}
