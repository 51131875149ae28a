/*
 * Collects the upstream flow and then runs catchHandler. On failure, FailureInvoker receives the
 * error wrapped in FlowFailure and the error is rethrown. On normal completion, the handler runs
 * with a continuation wrapper built from the collector and the current coroutine context.
 */
package app.flow

import app.data.SuspendAction
import collectors.InterceptedContinuation
import handlers.ClickHandler
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Runs [catchHandler] once the upstream has finished, or with the failure when it threw. */
class FlowCatchOperator(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val catchHandler: SuspendAction
) : Flow<Any?> {
    override suspend fun collect(value: FlowCollector<Any?>) {
        try {
            upstream.collect(value)
        } catch (e: Throwable) {
            FailureInvoker.invokeOnFailure(FlowFailure(e), catchHandler, e)
            // Rethrowing means the success-path handler call below never runs after a failure.
            throw e
        }
        val wrapper = InterceptedContinuation(value, coroutineContext)
        try {
            catchHandler.execute(wrapper, null)
        } finally {
            wrapper.releaseIntercepted()
        }
    }
}
