package app.sync

import kotlinx.coroutines.flow.Flow

/** The stored preferences: a store whose data flow emits snapshots of every key and value. */
class PreferencesRepository(@JvmField val storage: Storage) {
    class Storage(@JvmField val dataStore: Store)

    class Store(@JvmField val data: Flow<Snapshot?>)

    class Snapshot(private val values: Map<String, Any?>) {
        fun asMap(): Map<String, Any?> = values
    }
}
