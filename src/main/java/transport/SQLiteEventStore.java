// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package transport;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** The SQLite event store. */
public abstract class SQLiteEventStore implements k5.b_2 {
    /** Its configuration (batch limit in {@code loadBatchSize}). */
    public EventStoreConfig config;

    /** Runs the critical section under the store's lock (SynchronizationGuard). */
    public abstract <T> T runCriticalSection(CriticalSection<T> section);

    /** Loads at most {@code limit} events of a transport context. */
    public abstract List<PersistedEvent> loadEvents(SQLiteDatabase database, TransportContext context, int limit);

    /** The open database. */
    public abstract SQLiteDatabase getDb();

    /** Records that the event with the given id was dropped, for the reason and with the text. */
    public abstract void recordLogEventDropped(long id, DropReason reason, String text);

    /** The ids of the events as a SQL list: (3,7,9). */
    public static String toIdList(Iterable<PersistedEvent> events) {
        StringBuilder ids = new StringBuilder("(");
        for (PersistedEvent event : events) {
            if (ids.length() > 1) ids.append(',');
            ids.append(event.id);
        }
        return ids.append(')').toString();
    }
}
