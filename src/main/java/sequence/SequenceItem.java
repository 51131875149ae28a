package sequence;

import java.util.ArrayList;

import app.data.ActionHandler;
import state.RemovalState;

/** One prompt of a tutorial sequence: its prompt, the prompt states that end it, and the sequence's listener. */
public final class SequenceItem {
    public final RemovalState prompt;
    public final ArrayList states = new ArrayList();
    public ActionHandler listener;

    public SequenceItem(RemovalState prompt) {
        this.prompt = prompt;
    }
}
