/*
 * Base for Robolectric tab tests. @Before points ApiClient at a freshly started AppServer and
 * resets the stored prefs, and @After tears down every activity the test started before stopping
 * that server. startApp launches MainActivity and tab switches between bottom-bar screens.
 * Subclasses seed the server over HTTP with account and post, then open the app. They reach views
 * through child, row and layout, and wait for network-driven results with waitFor.
 */
package app.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;
import common.PrefsStore;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import server.AppServer;
import server.ServerCalls;

/** Starts the server stand-in and MainActivity as the launcher does; helpers to make users and posts on the server. */
public abstract class TabTestBase {
    protected AppServer server;
    protected MainActivity activity;

    @Before
    public void startServer() {
        // A new process has no calls in flight and no unread answer yet; earlier tests may have left both.
        ApiClient.client.dispatcher().cancelAll();
        app.notifications.NotificationFragment.hasUnread = false;
        server = AppServer.start(0);
        // Every later ApiClient request goes to this test's server, so the base URL must be set
        // before any activity is launched.
        ApiClient.baseUrl = server.baseUrl();
        // The prefs are wiped and three fixed keys written back, so no stored value from an
        // earlier test reaches the app; commit writes synchronously, so the values are in place
        // before startApp runs.
        PrefsStore.habitsPrefs.edit().clear().putBoolean("old_pass_removed", true).putString("isd", "install-1").commit();
    }

    /**
     * JUnit builds a new instance for each test method, so this list only ever holds the
     * controllers of the current test.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> started = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        // Ends the screens so their fragments leave the (static) event bus before the next test.
        for (org.robolectric.android.controller.ActivityController<MainActivity> c : started) c.pause().stop().destroy();
        // Stopped only after the activities are destroyed, so no screen is still mid-request to it
        // while it shuts down.
        server.stop();
    }

    protected String call(String method, String path, String token, String json) throws Exception {
        return ServerCalls.call(server, method, path, token, json);
    }

    /** A verified, signed-in account on the server; returns its token. */
    protected String account(String name) throws Exception {
        return ServerCalls.account(server, name, "secret");
    }

    protected String post(String token, String title, String text) throws Exception {
        // The reply text starts with the status code, as the startsWith("200") checks elsewhere
        // show, so substring(4) drops a three-digit code and its separator and leaves the JSON
        // body, whose "data" field is returned as the new post's id.
        String r = call("POST", "/posts/", token, new JSONObject().put("title", title).put("post", text).toString());
        return new JSONObject(r.substring(4)).getString("data");
    }

    protected void startApp() {
        // setup() takes the activity through create, start, resume and visible; the controller is
        // recorded so stopServer can unwind it.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        activity = c.get();
        // Moves the simulated clock 300 ms so delayed main-thread posts made during start-up have
        // run before the test looks at views.
        idle(300);
    }

    protected void tab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(itemId);
        idle(100);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs main-thread work (server answers arrive from OkHttp threads) until done, without moving the clock on. */
    protected static void waitFor(BooleanSupplier done) throws Exception {
        // Each round runs whatever is already queued on the main looper and then sleeps 10 ms of
        // real time so OkHttp threads can post their answers; up to 1500 rounds, about 15 seconds
        // of wall time.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last drain after the loop, so an answer posted during the final sleep is applied
        // before the condition is checked for the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void layout(View v) {
        // Exact 1000 by 3000 pixel specs give a RecyclerView room to bind its rows; without a
        // layout pass findViewHolderForAdapterPosition returns null for every position.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 3000);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child of the requested type in the manager's order and fails the test
        // if there is none.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The list is laid out again on every call so rows added since the last pass get holders.
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position, h != null);
        return h;
    }
}
