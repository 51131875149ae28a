/*
 * Checks the badges screen under Robolectric against a local AppServer. The adapter holds one row
 * per Badge.DAYS threshold, with completion and progress derived from a stored streak and people
 * counts filled in after a pull to refresh. An error reply must also end the refresh spinner. The
 * streak pref is set eight days and a minute in the past, so the 7-day row reads complete while
 * the 10-day row does not. waitFor alternates sleeping and idling the main looper so network
 * replies get delivered.
 */
package meldero.com.habitcontrol.ui.activities.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import app.badge.BadgeItem;
import app.badge.BadgeRowHolder;
import app.network.ApiClient;
import common.PrefsStore;
import kotlin.Pair;

import meldero.com.habitcontrol.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** The badges screen as the home screen's badges button opens it (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {
    private AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // Streak start = now − 8 days − 60 s, just past eight whole days.
        PrefsStore.habitsPrefs.edit().clear().putString("isd", "install-1")
                .putLong("streak", System.currentTimeMillis() - 8 * 86_400_000L - 60_000L).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Up to 200 rounds of a 25 ms sleep then a main-looper idle, about 5 s, before the final
     * assertion.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @SuppressWarnings("unchecked")
    private static BadgeItem item(BadgeActivity activity, int day) {
        for (BadgeItem item : (ArrayList<BadgeItem>) activity.adapter.data) {
            if (item.dayCount.equals(String.valueOf(day))) return item;
        }
        throw new AssertionError(day);
    }

    @Test
    public void rowsPerThresholdWithProgressAndPeopleAndPullToRefresh() throws Exception {
        BadgeActivity activity = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.badge_swipe_refresh);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(Badge.DAYS.length, activity.adapter.getItemCount());
        // With 8 whole days done, the 7-day row carries the complete text while the 10-day row has
        // an empty status and a progress of 800.
        assertEquals(activity.getString(R.string.complete), item(activity, 7).status);
        assertEquals("", item(activity, 10).status);
        assertEquals(800, item(activity, 10).progress);
        // The first answer may come before onResume, when the code skips the redraw: counts are
        // checked after a pull to refresh.

        // The home screen uploads this install's streak; a pull to refresh counts it.
        CountDownLatch sent = new CountDownLatch(1);
        // Posts the stored streak to /users/streak/ directly and waits up to 5 s for the reply
        // callback, so the server holds one streak before the refresh counts it.
        ApiClient.post("/users/streak/", ApiClient.buildJsonBody(new Pair<>("streak",
                String.valueOf(PrefsStore.habitsPrefs.getLong("streak", 0L)))), "days",
                r -> { sent.countDown(); return null; }, e -> null, false);
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection. setRefreshing(true) comes first so the wait can require
        // isRefreshing to turn false again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // One person at 8 days counts toward the 7-day badge but not toward the 10-day one.
        waitFor(() -> !swipe.isRefreshing() && item(activity, 7).peopleCount == 1);
        assertEquals(0, item(activity, 10).peopleCount);
        // An error answer ends the pull to refresh too.
        ApiClient.baseUrl = server.baseUrl() + "/missing";
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());

        RecyclerView list = activity.findViewById(R.id.badge_recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs; laying out 4000 px of height binds enough rows
        // for position 4 to have a holder, checked for "1 person" and a non-empty completion text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        BadgeRowHolder row = (BadgeRowHolder) list.findViewHolderForAdapterPosition(4);
        assertEquals("1 " + activity.getString(R.string.person), row.badgePeopleNumber.getText().toString());
        assertFalse(row.dayComplete.getText().toString().isEmpty());
    }
}
