package app.events;

import bus.EventBus;

public final class CountEvent extends EventBus {
    
    public final int count;
    public CountEvent(){
        // The count is always 2, because no constructor accepts any other value.
        count = 2;
    }
}
