// Stand-in for Kotlin's internal kotlin.jvm.internal.Ref.BooleanRef (a captured, mutable Boolean) that the copied
// code in app/flow/FlowBranch.kt calls under this name.
package refs

class FlagRef {
    @JvmField var flag: Boolean = false
}
