/*
 * A collector with two behaviours chosen by kind. Kind 0 drops values while a predicate holds and
 * forwards everything after the first miss, keeping that switch in a shared BooleanRef. Kind 1
 * passes each value to FlowCollectors.emitInContext with the context, its elements from
 * Shares.contextElements, and a BufferedFlow that wraps the target collector.
 */
package app.flow

import app.data.BufferedFlow
import app.data.SuspendPredicate
import collectors.FlowCollectors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import sharing.Shares

class FlowBranch private constructor(
    @JvmField val kind: Int,
    @JvmField val state: Any,
    @JvmField val next: Any?,
    @JvmField val transform: Any
) : FlowCollector<Any?> {

    /** Drops values while the predicate holds, then passes every value on. */
    constructor(state: Ref.BooleanRef, next: FlowCollector<Any?>, transform: SuspendPredicate) : this(
        kind = 0,
        state = state,
        next = next,
        transform = transform
    )

    /** Forwards values to [flow] through [context]. */
    constructor(flow: FlowCollector<Any?>, context: CoroutineContext) : this(
        kind = 1,
        state = context,
        next = Shares.contextElements(context),
        transform = BufferedFlow(flow, null, 7)
    )

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Once the flag is set, the predicate is never called again, so a later value that
                // would match is still forwarded.
                if ((state as Ref.BooleanRef).element) {
                    (next as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicateApplied = (transform as SuspendPredicate)(value)
                // A true result drops the value. The first false result sets the flag and forwards
                // that value: with x < 3 on 1, 2, 5, 1, the output is 5 then 1.
                if (predicateApplied) return
                (state as Ref.BooleanRef).element = true
                (next as FlowCollector<Any?>).emit(value)
            }

            else -> FlowCollectors.emitInContext(state as CoroutineContext, value, next, transform as BufferedFlow)
        }
    }
}
