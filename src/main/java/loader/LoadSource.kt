package loader

/** A source whose task loads its data on demand. */
class LoadSource(@JvmField val task: Task) {
    interface Task {
        suspend fun load(): Any?
    }
}
