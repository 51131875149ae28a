// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package remoteconfig;

import com.google.android.gms.tasks.Task;

/** Stored configuration: {@code cachedContainerTask} is the cached read of it. */
public class ConfigCacheClient {
    public Task<ConfigContainer> cachedContainerTask;
}
