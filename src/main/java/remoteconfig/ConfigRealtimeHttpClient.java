// Type named by the copied library internals in app/friends/CallbackDispatcher.kt (and
// FriendMenuClickListener.kt); the library it comes from is not in the build, so only the
// members that code uses are declared.
package remoteconfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

/** The realtime config client: connection {@code f}, stream reader {@code g}, state {@code c}. */
public abstract class ConfigRealtimeHttpClient {
    /** Clock of the client. */
    public interface Clock {
        long currentTimeMillis();
    }

    /** Gets state changes of the stream. */
    public interface StateListener {
        void e(int retries, StreamState state);
    }

    /** Reads config updates from an open connection. */
    public interface StreamReader {
        void c();
    }

    public Clock p;
    public StateListener q;
    public HttpURLConnection f;
    public StreamReader g;
    public int c;
    public boolean b;
    public boolean e;

    public abstract StreamReader j(HttpURLConnection connection);

    /** Closes both streams. */
    public abstract void b(InputStream inputStream, InputStream errorStream);

    /** Records the time of the last attempted fetch. */
    public abstract void k(Date time);

    /** Reports the stream's failure to the listeners. */
    public abstract void g(com.google.firebase.remoteconfig.FirebaseRemoteConfigException error);

    /** Schedules the next connection attempt. */
    public abstract void h();

    /** Whether a connection answered with this status may be retried. */
    public static boolean d(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** The whole text of a stream ("" when there is none). */
    public static String f(InputStream stream) {
        if (stream == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return "";
        }
        return out.toString();
    }
}
