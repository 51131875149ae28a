package app.sync

import kotlinx.coroutines.flow.firstOrNull
import loader.LoadSource

// Type 0 reads every stored preference (empty map when nothing was emitted); otherwise runs the source's load task.
class DataLoadCoroutine(private val type: Int, private val data: Any) {

    suspend fun run(): Any? {
        val translation = if (type == 0) {
            // firstOrNull takes only the first emission, so this returns one snapshot rather than
            // following later changes.
            val preferences = (data as PreferencesRepository).storage.dataStore.data.firstOrNull()
            preferences?.asMap() ?: emptyMap<String, Any?>()
        } else {
            (data as LoadSource).task.load()
        }
        return translation
    }
}
