package app.events;

import bus.EventBus;

/**
 * Carries one int that is set at construction and never reassigned.
 */
public final class IntValueEvent extends EventBus {

    public final int value;

    public IntValueEvent(int value){

        this.value = value;
    }
}
