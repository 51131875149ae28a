package app.events;

/**
 * Carries one int that is set at construction and never reassigned.
 */
public final class IntValueEvent {

    public final int value;

    public IntValueEvent(int value){

        this.value = value;
    }
}
