package app.data

/** A loaded snapshot of the stored data. */
class SyncResult

/** A pending sync run for a repository. */
class SyncTask(@JvmField val repository: SyncRepository, @JvmField val owner: Any?, @JvmField val data: Any?)

/** The store the init sync fills: a scope that runs tasks and the cache it updates. */
class SyncRepository {
    class Scope {
        fun execute(task: SyncTask): Any? = load(task.repository, true)
    }

    class Cache {
        @JvmField var value: SyncResult? = null

        fun update(result: SyncResult) {
            value = result
        }
    }

    @JvmField val scope = Scope()
    @JvmField val cache = Cache()

    companion object {
        @JvmStatic
        fun load(repository: SyncRepository, force: Boolean): Any? = repository.cache.value ?: SyncResult()
    }
}
