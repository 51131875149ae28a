package app.events;

import bus.EventBus;

/**
 * Has no payload, so subscribers can only tell it apart by its type.
 */
public final class SyncCompletedEvent extends EventBus {
}
