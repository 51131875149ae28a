package clock;

import common.Task;

/** An action run once, later, on the main thread (ActionRunnable kind 8 runs it). */
public interface TimedAction extends Task {
}
