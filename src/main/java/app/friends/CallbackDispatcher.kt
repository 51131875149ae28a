/*
 * Routes many unrelated callback interfaces through one class. Each instance stores a kind code
 * plus two untyped references, target and payload, and whichever interface method the caller
 * invokes casts them to the types it needs. execute, create and the Task-taking then branch on
 * kind. The other methods ignore kind and rely on the instance being registered only where its
 * target and payload fit, so a mismatch fails at the cast. The work covers friends and
 * follower-request UI, the lock-screen passcode check, event-store batch loading and deletion,
 * traced component creation, remote config fetch bookkeeping and the realtime config connection.
 */
package app.friends

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RequestFailureHandler
import app.followers.FollowersRequestCallback
import app.followers.FollowerDialogData
import app.followers.FollowersCallback
import app.followers.UserListDialog
import androidx.appcompat.widget.PopupMenu
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import animations.RotationTransition
import app.network.ApiClient
import profile.ProfileDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import net.steamcrafted.materialiconlib.MaterialIconView
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.events.UnlockedEvent
import app.habit.ui.PasswordFragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.ajalt.reprint.core.Reprint
import com.mhk.android.passcodeview.PasscodeView
import common.PrefsStore
import org.greenrobot.eventbus.EventBus
import meldero.com.habitcontrol.R
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import components.Component
import components.ComponentContainer
import components.ComponentFactory
import components.DeferredHandler
import components.LibraryVersion
import components.Provider
import components.VersionExtractor
import remoteconfig.ConfigCacheClient
import remoteconfig.ConfigContainer
import remoteconfig.ConfigFetchHandler
import remoteconfig.ConfigRealtimeHttpClient
import remoteconfig.StreamState
import transport.CriticalSection
import transport.DropReason
import transport.EventBuilder
import transport.Metadata
import transport.PersistedEvent
import transport.Priority
import transport.SQLiteEventStore
import transport.StoreFunction
import transport.TransportContext
import transport.Uploader

/**
 * Callback that runs one of several small tasks on [target] and [payload], selected by [kind].
 */
class CallbackDispatcher(val kind: Int, @JvmField val target: Any, @JvmField val payload: Any) : CriticalSection<Any?>,
    StoreFunction<Any?, Any?>, ComponentFactory<Any?>, h9.c_2, SuccessContinuation<Void?, ConfigContainer>, Continuation<Any?, Any?>, DeferredHandler<Any?>,
    BaseQuickAdapter.OnItemChildClickListener, OnCompleteListener<Void?>, PopupMenu.OnDismissListener, PasscodeView.PasscodeEntryListener {
    /**
     * Kind 0: the companions row menu closed, so its "more" button turns back (payload) under the
     * fragment's (target) scene root.
     */
    override fun onDismiss(menu: PopupMenu) {
        // Both casts fail unless the dispatcher was built with a FriendsFragment and a View.
        // transitionRoot must be non-null by the time the menu closes.
        val fragment = target as FriendsFragment
        val button = payload as View
        val rotation: Transition = RotationTransition()
        rotation.setDuration(350L)
        rotation.addTarget(button)
        // The delayed transition has to start before the rotation changes, so it captures the
        // current angle and animates the button back to 0 over 350 ms.
        TransitionManager.beginDelayedTransition(fragment.transitionRoot!!, rotation)
        button.rotation = 0.0f
    }

    /**
     * Kind 6: the lock screen's passcode (target the PasswordFragment, payload its
     * InputMethodManager). Input stays locked for 30 seconds after every fifth wrong attempt; the
     * stored "p" holds the passcode at positions 13 to 16. A match hides the keyboard and unlocks.
     */
    override fun onPasscodeEntered(code: String) {
        val fragment = target as PasswordFragment
        val imm = payload as InputMethodManager
        // Any fingerprint authentication still running is cancelled as soon as a code is typed.
        Reprint.cancelAuthentication()
        val passcodeView = fragment.binding!!.passcodeView as PasscodeView
        // authon holds the time the last lockout began. If it was stored at 1,000,000 ms, every
        // entry before 1,030,000 ms is rejected without being compared. A missing value defaults
        // to 0, so no lockout applies.
        if (PrefsStore.habitsPrefs.getLong("authon", 0L) + 30000 > System.currentTimeMillis()) {
            passcodeView.clearText()
            YoYo.with(Techniques.Shake).duration(400L).playOn(passcodeView)
            Toast.makeText(fragment.activity, R.string.too_many_attempts, Toast.LENGTH_SHORT).show()
            return
        }
        // The stored value must be at least 17 characters long, since substring(13, 17) needs that
        // end index.
        val stored = PrefsStore.getString("p", "", "com.meldero.habits").substring(13, 17)
        if (code == stored) {
            // The keyboard is hidden with the passcode view's window token, then UnlockedEvent
            // goes out on the default EventBus.
            imm.hideSoftInputFromWindow(passcodeView.windowToken, 0)
            EventBus.getDefault().post(UnlockedEvent())
            return
        }
        passcodeView.clearText()
        YoYo.with(Techniques.Shake).duration(400L).playOn(passcodeView)
        Toast.makeText(fragment.activity, R.string.wrong_password, Toast.LENGTH_SHORT).show()
        // The counter is incremented before the modulo test, so the 5th, 10th, 15th and later
        // multiples of five wrong attempts each store the current time and start a new 30-second
        // lockout.
        if (++fragment.failureCount % 5 == 0) {
            PrefsStore.putLong2(System.currentTimeMillis(), "authon")
        }
    }

    /**
     * Loads a batch of events together with their metadata.
     */
    override fun apply(input: Any?): Any? {
        // input is the open database handed in by the caller. The list returned is the one
        // loadEvents produced, grown and edited in place, so it never holds more than
        // config.loadBatchSize events.
        val store = target as SQLiteEventStore
        val transportContext = payload as TransportContext
        val database = input as SQLiteDatabase
        val config = store.config

        // Events of the context's own priority are loaded first, up to the batch limit config.loadBatchSize.
        val events = store.loadEvents(database, transportContext, config.loadBatchSize)
        // Fill the rest of the batch with events of the other priorities
        for (priority in Priority.values()) {
            // The context's own priority was already loaded above, so it is skipped here.
            if (priority == transportContext.priority) {
                continue
            }

            // The room left is recomputed on every pass. With loadBatchSize 100 and 70 events
            // loaded, the next priority is asked for at most 30, and once the batch is full the
            // loop stops.
            val remaining = config.loadBatchSize - events.size
            if (remaining <= 0) {
                break
            }

            // Events of other priorities are appended after the first group, in Priority.values()
            // order.
            val lowerPriorityEvents = store.loadEvents(database, transportContext.withPriority(priority), remaining)
            events.addAll(lowerPriorityEvents)
        }

        // Get all the metadata for the events in one query
        val eventIdByMetadata: MutableMap<Long, MutableSet<Metadata>> = HashMap()
        // The ids are inlined into one IN clause, so the metadata comes from a single query. For
        // example, ids 4, 7 and 9 give event_id IN (4,7,9).
        val idSet = StringBuilder("event_id IN (")
        var i = 0
        while (i < events.size) {
            idSet.append(events[i].id)
            // A comma follows every id except the last one.
            if (i < events.size - 1) {
                idSet.append(',')
            }
            i++
        }

        idSet.append(')')
        // use closes the cursor even when reading a row throws.
        database.query("event_metadata", arrayOf("event_id", "name", "value"),
            idSet.toString(), null, null, null, null)
            .use {
                while (it.moveToNext()) {
                    val eventId = it.getLong(0)
                    // Rows are grouped by event id, so an event with several metadata rows gets a
                    // single set holding all of them.
                    var metadata = eventIdByMetadata[eventId]
                    if (metadata == null) {
                        metadata = HashSet()
                        eventIdByMetadata[eventId] = metadata
                    }
                    metadata.add(Metadata(it.getString(1), it.getString(2)))
                }
            }

        // Events with no metadata rows keep their original object.
        val events2: MutableListIterator<PersistedEvent> = events.listIterator()
        while (events2.hasNext()) {
            val next = events2.next()
            val eventId = next.id
            if (!eventIdByMetadata.containsKey(eventId)) {
                continue
            }

            // The event is rebuilt rather than changed: the builder copies it and every metadata
            // pair is added. The result replaces the original at the same list position through
            // the iterator's set, which is allowed during iteration.
            val eventBuilder: EventBuilder = next.event.toBuilder()
            for (metadata in eventIdByMetadata[eventId]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            val context = next.context

            val event = eventBuilder.build()

            events2.set(PersistedEvent(eventId, context, event))
        }

        return events
    }

    /**
     * Hands the provider to both stored handlers.
     */
    override fun handle(provider: Provider<Any?>) {
        (target as DeferredHandler<Any?>).handle(provider)
        (payload as DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Kind 2 deletes the given events from the store. Any other kind records each map entry as a
     * dropped log event.
     */
    override fun execute(): Any? = when (kind) {
        2 -> run {
            val uploader = target as Uploader
            val events = payload as Iterable<PersistedEvent>

            val localTable = uploader.c as SQLiteEventStore
            // The DELETE is compiled and run only when at least one event was passed.
            if (events.iterator().hasNext()) {
                // The id list built by SQLiteEventStore.toIdList is concatenated into the SQL
                // text.
                val query = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(events)
                localTable.getDb().compileStatement(query).execute()
            }
            null
        }
        else -> run {
            val uploader = target as Uploader
            val fileNameOrErrorCodeToRequestId = payload as HashMap<String, Int>
            // Each entry's value, widened to Long, becomes the first argument and its key the
            // third. Every entry gets the same drop reason.
            for (entry in fileNameOrErrorCodeToRequestId.entries) {
                (uploader.i_2 as SQLiteEventStore).recordLogEventDropped(
                    entry.value.toLong(),
                    DropReason.INVALID_PAYLOD,
                    entry.key
                )
            }
            null
        }
    }

    /**
     * Kind 5 builds a LibraryVersion that pairs target's name with a value read from the Android
     * Context. Any other kind runs the component's own factory inside a trace section named by
     * target.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        5 -> {
            val name = target as String
            val extractor = payload as VersionExtractor
            val context = container.get(Context::class.java) as Context
            val androidAppInfo: String =
                when (extractor.kind) {
                    // A null applicationInfo gives an empty string instead of a version number.
                    25 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    26 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
                    27 -> {
                        val sdkVersion = Build.VERSION.SDK_INT
                        // The checks run in a fixed order and the first match wins, so a device
                        // reporting both television and watch yields tv. Embedded is tested only
                        // from API 26 (O) on, and a device matching none yields an empty string.
                        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) "tv"
                        else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) "watch"
                        else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                        else if (sdkVersion >= Build.VERSION_CODES.O &&
                            context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)
                        ) "embedded" else ""
                    }
                    else -> {
                        // A null installer name gives an empty string. Otherwise the name is
                        // passed to FirebaseCommonRegistrar.a.
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
            LibraryVersion(name, androidAppInfo)
        }
        else -> {
            val name = target as String
            val component = payload as Component
            try {
                // endSection sits in finally so begin and end stay paired on this thread even when
                // the factory throws.
                Trace.beginSection(name)
                component.factory.create(container)
            } finally {
                Trace.endSection()
            }
        }
    }

    override fun onComplete(task: Task<Void?>) {
        (target as y7.g_2).a(payload as Intent)
    }

    /**
     * A tap on the user name opens that user's profile. A tap on accept or delete sends the answer
     * to the server. Taps on any other child view are ignored.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val dialog = target as UserListDialog
        val followers = payload as ArrayList<*>
        if (view.id == R.id.row_followers_user_name_text_view) {
            val context: Context = dialog.context!!
            val userName = (followers[position] as FollowerDialogData).userName
            // The early return keeps a name tap from reaching the request code below.
            ProfileDialog(context, userName, -1L, FollowersCallback(dialog, 2)).show()
            return
        }
        if (view.id != R.id.row_followers_accept_button && view.id != R.id.row_followers_delete_button) {
            return
        }
        // The three row views are looked up by adapter position in the dialog's list. The casts
        // need all three to be found for that position.
        val progress = adapter?.getViewByPosition(dialog.binding.list as RecyclerView, position,
            R.id.row_followers_progress) as ProgressBar
        val delete = adapter!!.getViewByPosition(dialog.binding.list as RecyclerView, position,
            R.id.row_followers_delete_button) as MaterialIconView
        val accept = adapter.getViewByPosition(dialog.binding.list as RecyclerView, position,
            R.id.row_followers_accept_button) as MaterialIconView
        // Both buttons are disabled before they are hidden, so a second tap cannot send another
        // request while this one is running.
        delete.isEnabled = false
        accept.isEnabled = false
        val content = dialog.content
        // The transition is begun on the dialog content before the visibility changes, so the swap
        // from buttons to spinner animates over 150 ms.
        val transition: Transition = AutoTransition()
        transition.setDuration(150L)
        TransitionManager.beginDelayedTransition(content!!, transition)
        delete.visibility = View.GONE
        accept.visibility = View.GONE
        progress.visibility = View.VISIBLE
        // The answer travels as the string true or false in the JSON body, and delete maps to
        // false.
        val accepted = if (view.id == R.id.row_followers_accept_button) "true" else "false"
        val userName = (followers[position] as FollowerDialogData).userName
        // The success and failure handlers both receive the dialog, the three row views, the
        // adapter and the position, so either can update that row when the request ends.
        ApiClient.post("/accounts/followers/request/",
            ApiClient.buildJsonBody(Pair("user_name", userName), Pair("accept", accepted)), "friends",
            FollowersRequestCallback(dialog, delete, accept, progress, adapter, position, followers),
            RequestFailureHandler(dialog, delete, accept, progress, 1), true)
    }

    /**
     * The cached task is replaced while holding the ConfigCacheClient's monitor, so code locking
     * the same object sees either the old or the new container. The same container is returned as
     * an already completed task.
     */
    override fun then(result: Void?): Task<ConfigContainer> {
        val handler = target as ConfigCacheClient
        val container = payload as ConfigContainer
        synchronized(handler) {
            handler.cachedContainerTask = Tasks.forResult(container)
        }
        return Tasks.forResult(container)
    }

    /**
     * Kind 8 records the fetch outcome, 9 continues into fetch, and 10 handles the realtime
     * connection result. Any other kind removes the payload key from requests.b.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        8 -> run {
            val fetchHandler = target as ConfigFetchHandler
            val fetchTime = payload as Date
            // A success stores status -1 and the fetch time. A throttled failure stores 2 and any
            // other failure stores 1, both leaving the last fetch time untouched. A failed task
            // with no exception writes nothing. The incoming task is returned unchanged in every
            // case.
            if (task.isSuccessful) {
                val metadata = fetchHandler.metadata
                // Writes hold metadata.lock's monitor so concurrent fetch results do not interleave.
                synchronized(metadata.lock) {
                    metadata.prefs.edit()
                        .putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", fetchTime.time)
                        .apply()
                }
            } else {
                val fetchException = task.exception
                if (fetchException != null) {
                    if (fetchException is FirebaseRemoteConfigFetchThrottledException) {
                        val metadata = fetchHandler.metadata
                        synchronized(metadata.lock) {
                            metadata.prefs.edit().putInt("last_fetch_status", 2)
                                .apply()
                        }
                    } else {
                        // Update the status of the fetch.
                        val metadata = fetchHandler.metadata
                        synchronized(metadata.lock) {
                            metadata.prefs.edit().putInt("last_fetch_status", 1)
                                .apply()
                        }
                    }
                }
            }
            task
        }
        9 -> (target as ConfigFetchHandler).fetch(task, 0L, payload as HashMap<String, String>)
        10 -> handleFetchResponse(task)
        else -> {
            val requests = target as y7.i
            val key = payload as String
            // The removal happens while holding the lock on requests, so it is serialized with
            // other code that locks the same object.
            synchronized(requests) {
                (requests.b as MutableMap<String, Any?>).remove(key)
                task
            }
        }
    }


    /**
     * Takes the task that opened the realtime HTTP connection (payload) and decides from its
     * outcome whether to start the stream, retry or report an error. client.f and client.g are
     * always reset before returning.
     */
    private fun handleFetchResponse(task: Task<*>?): Any? {
        val client = target as ConfigRealtimeHttpClient
        val connectionTask = payload as Task<*>

        val clock = client.p
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
            // A failed connection task is turned into an IOException, so it goes through the same
            // catch and finally path as a failed read.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            client.f = connectionTask.result as HttpURLConnection
            // The code is read first: for an error status the input stream throws.
            responseCode = client.f.responseCode
            inputStream = client.f.inputStream
            errorStream = client.f.errorStream
            // Only status 200 starts the stream. Every other code falls through to the finally
            // block, where the retry decision is made.
            if (responseCode == 200) {
                synchronized(client) { client.c = 8 }
                client.q.e(0, StreamState.CONNECTED)
                client.g = client.j(client.f)
                client.g.c()
            }
        } catch (e: IOException) {
            // The IOException is logged only when client.e is false. When client.e is set,
            // client.c is set to 8 under the client's lock instead.
            if (client.e) {
                synchronized(client) {
                    client.c = 8
                }
            } else {
                Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
            }
        } finally {
            // Both streams go to client.b whether the attempt succeeded or failed, and the
            // client.b flag is cleared under the lock.
            client.b(inputStream, errorStream)
            synchronized(client) { client.b = false }
            // Retry unless client.e is set or a response code came back that ConfigRealtimeHttpClient.d rejects. A
            // connection with no response code retries unless client.e is set.
            val shouldRetry = !(client.e || responseCode != null && !ConfigRealtimeHttpClient.d(responseCode))

            // Set the time of the last attempted fetch.
            if (shouldRetry) {
                client.k(Date(clock.currentTimeMillis()))
            }
            // An error is reported only when no retry is due and the code is not 200. Every other
            // case goes to client.h, including a retry and a 200.
            if (!shouldRetry && responseCode != null && responseCode != 200) {
                val message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode)
                // A 403 takes its detail text from ConfigRealtimeHttpClient.f, which reads the
                // error stream again. Any other code uses the formatted message, so a 500 ends
                // with "HTTP status code: 500".
                val detail = if (responseCode == 403) ConfigRealtimeHttpClient.f(client.f.errorStream) else message
                client.g(FirebaseRemoteConfigServerException(responseCode, detail, FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR))
            } else {
                client.h()
            }
        }
        // Both fields are cleared after every attempt, and the caller gets an already completed
        // null task.
        client.f = null
        client.g = null
        return Tasks.forResult<Void?>(null)
    }

}
