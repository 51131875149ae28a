// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package p8;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** The fetch handler: metadata {@code h}; {@code b} fetches when the cache is older than the given seconds. */
public abstract class i {
    public FetchMetadata h;

    public abstract Object b(Task<?> task, long minimumFetchIntervalSeconds, Map<String, String> customHeaders);
}
