package app.events;

import bus.EventBus;

/**
 * KeyboardVisibilityListener posts true when the keyboard is judged shown and false when it is
 * judged hidden.
 */
public final class KeyboardVisibilityEvent extends EventBus {
    public final boolean visible;

    public KeyboardVisibilityEvent(boolean visible){

        this.visible = visible;
    }
}
