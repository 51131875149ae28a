package app.habit.ui;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.events.ScreenChangedEvent;
import app.events.BackPressedEvent;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

/**
 * Back on the main screen. On the forum or journal page, that page handles it (BackPressedEvent:
 * back in the forum's history, or back to the first page). Otherwise it goes back through the tabs
 * in the visit history (MainActivity.items), and leaves the screen when only one tab is left in it.
 * The kind is 2 for the main screen.
 */
public final class BackNavigationCallback extends OnBackPressedCallback {

    /** The bottom navigation item of each tab number 1 to 5, as NavigationTask numbers them. */
    static final int[] TAB_ITEMS = {R.id.bottom_navigation_item_home, R.id.bottom_navigation_item_community,
            R.id.bottom_navigation_item_my_companions, R.id.bottom_navigation_item_stats,
            R.id.bottom_navigation_item_notifications};

    public final MainActivity activity;
    public final int kind;

    public BackNavigationCallback(MainActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (ScreenChangedEvent.mode == MainSection.FORUM || ScreenChangedEvent.mode == MainSection.JOURNAL) {
            EventBus.getDefault().post(new BackPressedEvent());
            return;
        }
        ArrayList<Integer> items = activity.items;
        if (items.size() > 1) {
            items.remove(items.size() - 1);
            // NavigationTask keeps the history as it is for this one navigation.
            activity.isLocked = true;
            ((BottomNavigationView) activity.binding.bottomNavigationView)
                    .setSelectedItemId(TAB_ITEMS[items.get(items.size() - 1) - 1]);
        } else {
            activity.finish();
        }
    }
}
