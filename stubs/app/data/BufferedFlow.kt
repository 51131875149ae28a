// Stand-in for the emit function of kotlinx.coroutines' internal UndispatchedContextCollector (its emitRef
// lambda) that the copied code in app/flow/FlowBranch.kt makes; no public API reaches it.
package app.data

import kotlinx.coroutines.flow.FlowCollector

class BufferedFlow(
    @JvmField val downstream: FlowCollector<Any?>,
    completion: Any?,
    @JvmField val arity: Int
) {
    /** Emits the value to the downstream collector. */
    suspend operator fun invoke(value: Any?) = downstream.emit(value)
}
