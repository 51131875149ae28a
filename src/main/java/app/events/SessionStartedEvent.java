package app.events;

import bus.EventBus;

/**
 * Carries no data, so subscribers react only to the event type itself.
 */
public final class SessionStartedEvent extends EventBus {
}
