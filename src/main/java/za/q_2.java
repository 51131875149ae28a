// Type named by the copied kotlinx.coroutines code in app/friends/AccountCallback.java (kind 23).
package za;

import app.coroutines.ContextElementBase;

/** The coroutine context element kind 23 looks for. */
public interface q_2 extends ContextElementBase {
}
