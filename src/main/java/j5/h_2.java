// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package j5;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** The SQLite event store. */
public abstract class h_2 implements k5.b_2 {
    /** Its configuration (batch limit in {@code b}). */
    public EventStoreConfig d;

    /** Runs the critical section under the store's lock (SynchronizationGuard). */
    public abstract <T> T w(k5.a_2<T> section);

    /** Loads at most {@code limit} events of a transport context. */
    public abstract List<b_2> r(SQLiteDatabase database, c5.j_2 context, int limit);

    /** The open database. */
    public abstract SQLiteDatabase b();

    /** Records that the event with the given id was dropped, for the reason and with the text. */
    public abstract void u(long id, f5.c_2 reason, String text);

    /** The ids of the events as a SQL list: (3,7,9). */
    public static String A(Iterable<b_2> events) {
        StringBuilder ids = new StringBuilder("(");
        for (b_2 event : events) {
            if (ids.length() > 1) ids.append(',');
            ids.append(event.a);
        }
        return ids.append(')').toString();
    }
}
