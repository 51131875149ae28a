// Stand-in for Firebase components' internal LazySet that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package s6;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Providers ({@code a}) waiting until the set of values ({@code b}) is built. */
public final class l_2 {
    public final Set<components.Provider> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
