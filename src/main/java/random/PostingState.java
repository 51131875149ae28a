package random;

import java.util.ArrayList;
import java.util.List;

/** One thread's event-posting state: its queue of events and whether it is posting now (EventBus keeps its own private). */
public final class PostingState {
    public final List<Object> eventQueue = new ArrayList<>();
    public boolean isPosting;
    public boolean isMainThread;
    public Object event;
    public boolean canceled;
}
