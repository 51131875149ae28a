/*
 * Data-free event with an explicit no-argument constructor; type is everything.
 */
package app.events;

public final class NotificationEvent {
    public NotificationEvent(){}
}
