// Stand-in for kotlinx.coroutines' internal ThrowingCollector that the copied code in
// app/flow/FlowCatchOperator.kt makes; no public API reaches it. Emitting to it throws its failure.
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class FlowFailure(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
