/*
 * Empty marker event with no fields; only its type matters.
 */
package app.events;

public final class UnlockedEvent {

}
