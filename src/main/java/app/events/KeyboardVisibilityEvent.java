/*
 * Event telling subscribers whether the soft keyboard is now visible.
 */
package app.events;

public final class KeyboardVisibilityEvent {
    public final boolean visible;

    public KeyboardVisibilityEvent(boolean visible){

        this.visible = visible;
    }
}
