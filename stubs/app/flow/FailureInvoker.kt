// Stand-in for kotlinx.coroutines' internal invokeSafely (of onCompletion) that the copied code in
// app/flow/FlowCatchOperator.kt calls; no public API reaches it.
package app.flow

import app.data.SuspendAction
import kotlinx.coroutines.flow.FlowCollector

object FailureInvoker {
    /** Runs the action with the failure; a different failure of the action keeps the first as suppressed. */
    suspend fun invokeOnFailure(collector: FlowCollector<Any?>, action: SuspendAction, cause: Throwable?) {
        try {
            action.execute(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
