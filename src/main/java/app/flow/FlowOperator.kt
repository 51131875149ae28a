/*
 * A collector with two behaviours chosen by kind. Kind 0 forwards each value and records any error
 * thrown downstream in a shared ObjectRef before rethrowing it, so the owner of that ref can tell
 * a downstream failure apart. Kind 1 tests each value first and aborts the flow on the first miss.
 */
package app.flow

import app.data.SessionConfigLambda
import app.data.SuspendPredicate
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector
import app.flow.AbortFlowException
import kotlin.jvm.internal.Ref

class FlowOperator private constructor(
    @JvmField val kind: Int,
    @JvmField val upstream: FlowCollector<Any?>,
    @JvmField val predicate: Serializable,
) : FlowCollector<Any?> {

    /** Stores an error thrown downstream before rethrowing it. */
    constructor(upstream: FlowCollector<Any?>, predicate: Ref.ObjectRef<Throwable?>) : this(
        kind = 0,
        upstream = upstream,
        predicate = predicate
    )

    /** Emits while the predicate holds and aborts the flow on the first miss. */
    constructor(predicate: SessionConfigLambda, upstream: FlowCollector<Any?>) : this(
        kind = 1,
        upstream = upstream,
        predicate = predicate
    )

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> try {
                upstream.emit(value)
            } catch (e: Throwable) {
                (predicate as Ref.ObjectRef<Throwable?>).element = e
                throw e
            }
            
            else -> {
                val check = (predicate as SuspendPredicate)(value)
                // The exception carries this collector. With x < 3 on 1, 2, 5, values 1 and 2 are
                // emitted, then collection aborts at 5 without emitting it.
                if (!check) throw AbortFlowException(this)
                upstream.emit(value)
            }
        }
    }
}
