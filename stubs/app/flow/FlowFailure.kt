// Stand-in for kotlinx.coroutines' internal ThrowingCollector that the copied code in
// app/flow/FlowCatchOperator.kt makes; no public API reaches it. Emitting to it throws its failure.
package app.flow

class FlowFailure(@JvmField val e: Throwable) : Flow {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
