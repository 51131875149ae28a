/*
 * A two-step continuation that starts block with the receiver and itself. A block that suspends
 * resumes here, and its value becomes the result.
 */
package intrinsics

import continuations.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Runs block on the receiver at the first resume; the second resume hands back the block's result.
class UninterceptedCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Continuation<Any?>, Continuation<Any?>, Any?>,
    private val receiver: Continuation<Any?>
) : ContinuationImpl(completion, context) {
    /**
     * 0 before starting, 1 while block runs or is suspended, 2 once done. Any further resume
     * throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed resume throws here, before block runs.
                result.getOrThrow()
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
