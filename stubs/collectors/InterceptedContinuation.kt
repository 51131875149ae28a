// Stand-in for kotlinx.coroutines' internal SafeCollector that the copied code in app/flow/FlowCatchOperator.kt
// makes; no public API reaches it. It passes each value on to the collector.
package collectors

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class InterceptedContinuation(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)

    /** Ends the use of this collector; it holds nothing to release. */
    fun releaseIntercepted() {}
}
