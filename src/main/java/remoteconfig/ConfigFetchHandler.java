// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** The fetch handler: {@code metadata}; {@code fetch} fetches when the cache is older than the given seconds. */
public abstract class ConfigFetchHandler {
    public FetchMetadata metadata;

    public abstract Object fetch(Task<?> task, long minimumFetchIntervalSeconds, Map<String, String> customHeaders);
}
