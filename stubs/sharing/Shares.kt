// Stand-in for kotlinx.coroutines' internal threadContextElements that the copied code in app/flow/FlowBranch.kt
// calls; no public API reaches it.
package sharing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object Shares {
    /** The number of ThreadContextElements in the context. */
    @JvmStatic
    fun contextElements(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }
}
