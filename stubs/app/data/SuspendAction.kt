// Stand-in for the action type of kotlinx.coroutines' onCompletion (a suspend FlowCollector<T>.(Throwable?) -> Unit)
// that the copied code in app/flow/FlowCatchOperator.kt calls; its member is named as the copied code calls it.
package app.data

import kotlinx.coroutines.flow.FlowCollector

fun interface SuspendAction {
    /** Runs the action on the collector with the failure, or null after a normal completion. */
    suspend fun execute(collector: FlowCollector<Any?>, cause: Throwable?)
}
