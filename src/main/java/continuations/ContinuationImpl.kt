package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A state-machine continuation: each resume runs invokeSuspend with the result, and a value other
 * than COROUTINE_SUSPENDED completes the given completion (the stdlib keeps its own base internal).
 */
abstract class ContinuationImpl(
    private val completion: Continuation<Any?>?,
    private val ownContext: CoroutineContext
) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = ownContext

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
