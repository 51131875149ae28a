package coroutine.preferences

import collections.MapUtils
import java.util.concurrent.atomic.AtomicBoolean

// Mode 0 marks the preferences returned by edit as changed; any other mode runs edit on a mutable copy and returns that copy.
suspend fun editPreferences(onBg: Int, startEdit: PrefsEdit, edit: suspend (PrefsEdit) -> Any?): PrefsEdit {
    if (onBg == 0) {
        // edit must return a PrefsEdit here, or the cast throws ClassCastException; the returned
        // object is flagged, not startEdit.
        val edited = edit(startEdit) as PrefsEdit
        (edited.edit.changed as AtomicBoolean).set(true)
        return edited
    } else {
        // The copy starts with false and edit's own return value is dropped.
        val copy = PrefsEdit(MapUtils.toMutableMap(startEdit.prefs), false)
        edit(copy)
        return copy
    }
}
