package app.events;

public final class CountEvent {
    
    public final int count;
    public CountEvent(){
        // The count is always 2, because no constructor accepts any other value.
        count = 2;
    }
}
