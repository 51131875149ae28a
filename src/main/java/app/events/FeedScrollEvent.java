/*
 * Event carrying one int value, fixed once at construction.
 */
package app.events;

public final class FeedScrollEvent {

    public final int value;

    public FeedScrollEvent(int value){

        this.value = value;
    }
}
