package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** A ContinuationImpl for restricted suspension: it runs in the empty context. */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
    ContinuationImpl(completion, EmptyCoroutineContext)
