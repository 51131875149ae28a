package coroutine.preferences

import java.util.concurrent.atomic.AtomicBoolean

/** Preferences being edited: their values and whether they were changed (frozen). */
class PrefsEdit(@JvmField val prefs: Map<Any?, Any?>, changed: Boolean) {
    class State(@JvmField val changed: AtomicBoolean)

    @JvmField
    val edit = State(AtomicBoolean(changed))
}
