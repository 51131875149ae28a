// Stand-in for kotlinx.coroutines' internal withContextUndispatched that the copied code in
// app/flow/FlowBranch.kt calls; no public API reaches it, so it runs the block in the context with withContext.
package collectors

import app.data.BufferedFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object FlowCollectors {
    /** Runs block(value) in the given context. */
    @JvmStatic
    suspend fun emitInContext(context: CoroutineContext, value: Any?, countOrElement: Any?, block: BufferedFlow) {
        withContext(context) { block(value) }
    }
}
