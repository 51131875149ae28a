// Stand-in for kotlinx.coroutines' internal kotlinx.coroutines.flow.internal.AbortFlowException that the copied
// code in app/flow/FlowOperator.kt throws; no public API reaches it. It names the operator that aborted.
package app.flow

import java.util.concurrent.CancellationException

class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
