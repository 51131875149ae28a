/*
 * Keeps four untyped slots that each method reads as its own types: an animated item list, a
 * mutex-guarded one-time sync, a bridge from support action modes to a framework
 * ActionMode.Callback, a single waiting timeout record, and cached permission results. Every
 * method casts the slots it uses, so a call whose casts do not match what the constructor stored
 * fails at the cast. For timeouts, lock holds a main-looper Handler: scheduleTimeout posts delayed
 * message 0 carrying the record, pauseTimeout removes that message, resumeTimeout posts it again,
 * and dismissRecord cancels it and posts message 1 to DialogCallback.handler. showNextRecord moves
 * the waiting record from previous into current and posts message 0 for it to that same handler.
 */
package ui.timeout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.data.SyncRepository
import app.data.SyncResult
import app.data.SyncTask
import common.MathUtils
import java.util.ArrayDeque
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import ui.actions.ActionModeWrapper
import androidx.appcompat.view.ActionMode as SupportActionMode
import ui.anim.AnimatedItem
import ui.callbacks.DialogCallback
import ui.callbacks.HandlerCallback
import ui.callbacks.TimeoutCallback
import ui.callbacks.TimeoutRecord
import androidx.collection.SimpleArrayMap as MenuMap
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.appcompat.view.menu.MenuWrapperICS as MenuWrapper
import androidx.core.internal.view.SupportMenu as PopupMenuBuilder
import androidx.core.internal.view.SupportMenuItem

class TimeoutManager {

    companion object {
        @JvmField
        var instance: TimeoutManager? = null

        @JvmField
        var secondaryInstance: TimeoutManager? = null

        /**
         * Created lazily under the companion's lock, so concurrent first calls still get one
         * object. Mode 0 leaves current and lock null, which is the unset state both permission
         * checks start from.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TimeoutManager {
            if (instance == null) {
                instance = TimeoutManager(0)
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        fun getSecondaryInstance(): TimeoutManager {
            if (secondaryInstance == null) {
                secondaryInstance = TimeoutManager(2)
            }
            return secondaryInstance!!
        }
    }

    /**
     * These four fields are the only storage. Each alias below reads and writes one of them, so
     * setting token also changes first, and the same holds for the other pairs.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var current: Any? = null

    @JvmField
    var queue: Any? = null

    // The four slots under the names the methods below and the screens' bindings use.
    var token: Any?
        get() = primary
        set(value) { primary = value }
    var lock: Any?
        get() = handler
        set(value) { handler = value }
    var previous: Any?
        get() = queue
        set(value) { queue = value }
    var first: Any?
        get() = primary
        set(value) { primary = value }
    var second: Any?
        get() = handler
        set(value) { handler = value }
    var third: Any?
        get() = current
        set(value) { current = value }
    var fourth: Any?
        get() = queue
        set(value) { queue = value }

    /**
     * Mode 2 prepares timeout state: a fresh object to synchronize on and a main-looper Handler
     * whose messages go to HandlerCallback, with current left null. Every other mode leaves the
     * first three slots null and puts an empty ArrayDeque in previous.
     */
    constructor(mode: Int) {
        when (mode) {
            2 -> {
                this.token = Any()
                this.lock = Handler(Looper.getMainLooper(), HandlerCallback(this, 0))
            }
            else -> {
                this.token = null
                this.lock = null
                this.current = null
                this.previous = ArrayDeque<Any>()
            }
        }
    }

    /**
     * Leaves all four slots null.
     */
    constructor()

    /**
     * Moves every AnimatedItem in token to the given point of its transition. steps works out to
     * the index distance times progress, split into whole steps for currentIndex and a fractional
     * pixel offset. Example: start 2, end 5, direction 1, height 40, progress 0.5 and
     * previousOffset 10 give steps 1.5, currentIndex 3 and offset 0.5*40 + 0.5*10 = 25.
     */
    fun applyProgress(progress: Float) {
        val list = this.token as ArrayList<*>
        val size = list.size
        for (i in 0 until size) {
            val item = list[i] as AnimatedItem
            // At progress 1 the value snaps to its target and the stored offsets are cleared.
            if (progress == 1.0f) {
                item.currentValue = item.targetValue
                item.extraOffset = 0.0f
                item.previousOffset = 0.0f
            }
            val unit = item.metrics.height
            val steps = Math.abs(item.endIndex - item.startIndex) * unit * progress / unit
            val whole = steps.toInt()
            // The earlier offset shrinks linearly with progress and reaches 0 at progress 1.
            val residual = (1.0f - progress) * item.previousOffset
            val direction = item.direction
            item.offset = (steps - whole) * unit * direction + residual
            item.currentIndex = whole * direction + item.startIndex
            item.height = unit
            val startWidth = item.startWidth
            item.width = MathUtils.interpolate(item.endWidth, startWidth, progress, startWidth)
        }
    }

    /**
     * Double-checked completion: the fast path skips the mutex once the deferred is completed, and
     * the second check under the mutex stops callers that waited while another caller finished the
     * sync. If syncItems throws, the deferred stays incomplete and finally still unlocks, so a
     * later call tries again.
     */
    suspend fun awaitSignal() {
        val deferred = this.lock as CompletableDeferred<Unit>
        if (deferred.isCompleted) {
            return
        }
        val mutex = this.token as Mutex
        mutex.lock()
        try {
            if ((this.lock as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            syncItems()
            (this.lock as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Forwards a support action mode click to the framework callback in token. The mode is wrapped
     * through obtainActionMode, and the item gets a new wrapper built with the Context in lock.
     */
    fun dispatchActionItemClick(mode: SupportActionMode, menuItem: MenuItem): Boolean {
        return (this.token as ActionMode.Callback).onActionItemClicked(obtainActionMode(mode), MenuItemWrapper(this.lock as Context, menuItem as SupportMenuItem))
    }

    /**
     * previous maps each support menu to its framework wrapper, so repeated create calls on the
     * same menu hand the callback the same wrapper object.
     */
    fun dispatchCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val callback = this.token as ActionMode.Callback
        val actionModeWrapper = obtainActionMode(mode)
        val menuMap = this.previous as MenuMap<Menu, Menu>
        var menu2 = menuMap.get(menu) as Menu?
        if (menu2 == null) {
            menu2 = MenuWrapper(this.lock as Context, menu as PopupMenuBuilder)
            menuMap.put(menu, menu2)
        }
        return callback.onCreateActionMode(actionModeWrapper, menu2)
    }

    fun dismissRecord(record: TimeoutRecord, event: Int): Boolean {
        // Returns false when callback.get() gives null. Otherwise it cancels pending timeouts for
        // the record and posts message 1 with event as arg1.
        val timeoutCallback = record.callback.get() as TimeoutCallback?
        if (timeoutCallback != null) {
            (this.lock as Handler).removeCallbacksAndMessages(record)
            val handler = DialogCallback.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, timeoutCallback.token))
            return true
        }
        return false
    }

    /**
     * Only the current record can be paused, and the check runs under the token monitor that
     * resumeTimeout also uses. Pausing twice does nothing, and removing the pending message keeps
     * the timeout from firing while paused.
     */
    fun pauseTimeout(timeoutCallback: TimeoutCallback?) {
        synchronized(this.token!!) {
            if (isCurrent(timeoutCallback)) {
                val timeoutRecord = this.current as TimeoutRecord
                if (!timeoutRecord.paused) {
                    timeoutRecord.paused = true
                    (this.lock as Handler).removeCallbacksAndMessages(timeoutRecord)
                }
            }
        }
    }

    /**
     * The first call stores the result in current, so the permission is checked once per instance;
     * 0 is PERMISSION_GRANTED. While the permission is denied, every call logs a message if the
     * tag is loggable at DEBUG (3).
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if ((this.current as Boolean?) == null) {
            this.current = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(this.current as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return this.current as Boolean
    }

    /**
     * Same pattern as the network state check, with the result cached in lock.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if ((this.lock as Boolean?) == null) {
            this.lock = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(this.lock as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return this.lock as Boolean
    }

    /**
     * Compares by reference. Returns false when there is no current record or the callback is
     * null.
     */
    fun isCurrent(callback: TimeoutCallback?): Boolean {
        val record = this.current as TimeoutRecord?
        return record != null && callback != null && record.callback.get() === callback
    }

    /**
     * A duration of -2 schedules nothing; -1 becomes 1500 ms, any other value up to 0 becomes 2750
     * ms, and positive values are used as given, so 0 gives 2750. Earlier messages for the same
     * record are removed first, so rescheduling replaces the old timeout rather than adding a
     * second one.
     */
    fun scheduleTimeout(timeoutRecord: TimeoutRecord) {
        val handler = this.lock as Handler
        var duration = timeoutRecord.duration
        if (duration == -2) {
            return
        }
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        handler.removeCallbacksAndMessages(timeoutRecord)
        handler.sendMessageDelayed(Message.obtain(handler, 0, timeoutRecord), duration.toLong())
    }

    /**
     * Here previous holds one waiting record, not a queue. The record moves to current and
     * previous is cleared before its callback is checked; if the callback is gone, current returns
     * to null and nothing is posted.
     */
    fun showNextRecord() {
        val record = this.previous as TimeoutRecord?
        if (record != null) {
            this.current = record
            this.previous = null
            val callback = record.callback.get() as TimeoutCallback?
            if (callback != null) {
                val handler = DialogCallback.handler
                handler.sendMessage(handler.obtainMessage(0, callback.token))
                return
            }
            this.current = null
        }
    }

    /**
     * Reads the repository from previous and the pending tasks from current. A non-empty task list
     * runs a SyncTask through the repository's scope, while an empty or null list falls back to
     * SyncRepository.load with false; either result is written to the repository's cache.
     */
    suspend fun syncItems() {
        val repository = this.previous as SyncRepository
        val tasks = this.current as List<*>?
        val result: SyncResult
        if (tasks != null && !tasks.isEmpty()) {
            val scope = repository.scope
            result = scope.execute(SyncTask(repository, this, null)) as SyncResult
        } else {
            result = SyncRepository.load(repository, false) as SyncResult
        }
        (this.previous as SyncRepository).cache.update(result)
    }

    /**
     * Restarts the timer through scheduleTimeout with the record's full duration, not the time
     * left when it was paused.
     */
    fun resumeTimeout(timeoutCallback: TimeoutCallback?) {
        synchronized(this.token!!) {
            if (isCurrent(timeoutCallback)) {
                val timeoutRecord = this.current as TimeoutRecord
                if (timeoutRecord.paused) {
                    timeoutRecord.paused = false
                    scheduleTimeout(timeoutRecord)
                }
            }
        }
    }

    /**
     * Searches the list in current for this mode by reference and skips null entries. On a miss it
     * creates and appends a wrapper, so each mode keeps one wrapper from then on.
     */
    fun obtainActionMode(mode: SupportActionMode): ActionModeWrapper {
        val wrappers = this.current as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val actionModeWrapper = wrappers[i]
            if (actionModeWrapper != null && actionModeWrapper.actionMode === mode) {
                return actionModeWrapper
            }
        }
        val actionModeWrapper2 = ActionModeWrapper(this.lock as Context, mode)
        wrappers.add(actionModeWrapper2)
        return actionModeWrapper2
    }

    /**
     * measure() runs before each width is read, so the sum uses fresh sizes; an empty list gives
     * 0.
     */
    fun computeTotalWidth(): Float {
        val list = this.token as ArrayList<*>
        val size = list.size
        var total = 0.0f
        for (i in 0 until size) {
            val item = list[i] as AnimatedItem
            item.measure()
            total += item.width
        }
        return total
    }

    /**
     * Stores the arguments in primary, handler, current and queue, in that order.
     */
    constructor(token: Any?, lock: Any?, current: Any?, previous: Any?) {
        this.token = token
        this.lock = lock
        this.current = current
        this.previous = previous
    }
}
