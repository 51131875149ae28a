// Stand-in for Kotlin's internal kotlin.jvm.internal.Ref.ObjectRef (a captured, mutable value) that the copied
// code in app/flow/FlowOperator.kt calls under this name.
package refs

import java.io.Serializable

class ErrorRef : Serializable {
    @JvmField var value: Any? = null
}
