package app.events;

import bus.EventBus;

/**
 * Carries one long that is set at construction and never reassigned.
 */
public final class TimestampEvent extends EventBus {

    public final long timestamp;

    public TimestampEvent(long timestamp){
        this.timestamp = timestamp;
    }
}
