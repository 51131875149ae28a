/*
 * Builds one badge row per day threshold from the current streak before any server answer, then
 * requests "/users/badges/" with BadgeFetchCallback kinds 0 and 1 as its two callbacks. Pull to
 * refresh repeats the same request, and onStop cancels requests tagged "Badge".
 */
package meldero.com.habitcontrol.ui.activities.badge;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

import java.util.ArrayList;

import app.badge.BadgeAdapter;
import app.badge.BadgeBinding;
import app.badge.BadgeFetchCallback;
import app.badge.BadgeItem;
import app.network.ApiClient;
import common.PrefsStore;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.UpActivity;
import tracking.ScreenTracker;

/**
 * Badges screen: one rank row per day threshold, reached ones tinted, progress towards each and
 * how many people reached it (from the server; pull to refresh).
 */
public class Badge extends UpActivity {
    /**
     * Thresholds in ascending order, one row per entry, 47 entries in all.
     */
    public static final int[] DAYS = {1, 2, 3, 5, 7, 10, 12, 15, 18, 21, 25, 30, 35, 40, 45, 55, 60, 75, 85,
            90, 120, 150, 180, 195, 210, 235, 250, 275, 300, 325, 350, 365, 400, 450, 500, 550, 600, 650,
            700, 725, 775, 800, 850, 900, 955, 999, 1000};

    public BadgeAdapter adapter;
    public BadgeBinding binding;
    /** The server's people count per day threshold; null until it answered. */
    public JSONObject badgeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand so the list and refresh views can be handed to BadgeBinding
        // before setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_badge, null, false);
        RecyclerView list = root.findViewById(R.id.badge_recycler_view);
        SwipeRefreshLayout swipe = root.findViewById(R.id.badge_swipe_refresh);
        binding = new BadgeBinding(root, list, swipe);
        setContentView(root);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new BadgeAdapter(getBadgeItems());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        swipe.setOnRefreshListener(this::fetch);
        // The refresh indicator is turned on at once because fetch starts right away.
        swipe.setRefreshing(true);
        fetch();
    }

    public void fetch() {
        ApiClient.request("/users/badges/", "Badge", new BadgeFetchCallback(this, 0), new BadgeFetchCallback(this, 1), false);
    }

    /** Whole days of the current streak ("streak" holds its start); 0 without one. */
    public static long streakDays() {
        long start = PrefsStore.habitsPrefs.getLong("streak", 0L);
        // Integer division by 86,400,000 ms per day drops partial days, so a streak started 36
        // hours ago counts 1; max keeps a future start from giving a negative count.
        return start == 0L ? 0L : Math.max(0L, (System.currentTimeMillis() - start) / 86_400_000L);
    }

    public ArrayList<BadgeItem> getBadgeItems() {
        long streak = streakDays();
        ArrayList<BadgeItem> items = new ArrayList<>();
        for (int day : DAYS) {
            BadgeItem item = new BadgeItem();
            item.iconRes = R.drawable.ic_badge;
            item.dayCount = String.valueOf(day);
            // The complete text appears once the streak reaches the threshold; below it the status
            // is empty.
            item.status = streak >= day ? getString(R.string.complete) : "";
            // Progress in thousandths, capped at 1000: a 3-day streak against threshold 10 gives
            // 0.3, so 300; a 20-day streak against 10 gives 1000.
            item.progress = (int) (Math.min(1.0, streak / (double) day) * 1000);
            // -1 means no count: either the server has not answered yet or its answer has no key
            // for that day.
            item.peopleCount = badgeData != null ? badgeData.optInt(String.valueOf(day), -1) : -1;
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onStop() {
        ScreenTracker.cancelTag("Badge");
        super.onStop();
    }
}
