package app.events;

import bus.EventBus;

public final class NotificationEvent extends EventBus {
    /**
     * Takes no payload, and the explicit constructor does nothing beyond the default.
     */
    public NotificationEvent(){}
}
