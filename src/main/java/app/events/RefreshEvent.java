package app.events;

import bus.EventBus;

/**
 * A marker event with no fields, so subscribers react to its type alone.
 */
public final class RefreshEvent extends EventBus {

}
