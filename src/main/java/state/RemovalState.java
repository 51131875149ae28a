package state;

import androidx.core.util.Consumer;

import app.ui.listeners.PromptAnimationController;
import tooltip.TooltipConfig;

/**
 * Kind 1: a sequence item's prompt, built from its options the first time it is asked for.
 * As a font request's reply target: passes the result to its receiver.
 */
public final class RemovalState {
    public final TooltipConfig options;
    public final Consumer receiver;
    private PromptAnimationController controller;

    public RemovalState(TooltipConfig options) {
        this.options = options;
        this.receiver = null;
    }

    public RemovalState(Consumer receiver) {
        this.options = null;
        this.receiver = receiver;
    }

    public PromptAnimationController getController() {
        if (controller == null && options != null) {
            controller = options.build();
        }
        return controller;
    }

    public void deliver(Object result) {
        if (receiver != null) {
            receiver.accept(result);
        }
    }
}
