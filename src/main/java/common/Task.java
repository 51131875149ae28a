/*
 * A single action with no arguments and no result, started by calling run.
 */
package common;

public interface Task {
    void run();
}
