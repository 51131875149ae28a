/*
 * Event carrying one long timestamp, fixed once at construction.
 */
package app.events;

public final class TimestampEvent {

    public final long timestamp;

    public TimestampEvent(long timestamp){
        this.timestamp = timestamp;
    }
}
