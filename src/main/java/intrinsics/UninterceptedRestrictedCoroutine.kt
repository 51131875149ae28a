package intrinsics

import continuations.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

// Runs block on the receiver at the first resume; the second resume hands back the block's result.
class UninterceptedRestrictedCoroutine(
    completion: Continuation<Any?>,
    private val receiver: Continuation<Any?>,
    private val block: Function2<Continuation<Any?>, Continuation<Any?>, Any?>
) : RestrictedContinuationImpl(completion) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failed first resume rethrows before block runs.
                result.getOrThrow()
                // Passing this makes the block's eventual result resume here at label 1.
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Unwraps the block's result, or rethrows its failure, for completion.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
