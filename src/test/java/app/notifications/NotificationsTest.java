/*
 * Tests the notifications tab of the main screen against the test server that TabTestBase
 * supplies. Each test first creates accounts, posts and bookmarks through server calls, then
 * starts the app and opens the tab. It polls until the adapter holds the expected rows, then
 * checks paging, the signed-out prompt, cleared system notifications, the unread flag and icon,
 * row taps, the permission request and push handling. NotificationFragment.hasUnread is static and
 * changes on timers, so tests wait on it instead of reading it once. open() must run after
 * startApp(), because it looks up the fragment in the current activity.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerCalls.signIn;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import app.community.CommunityFragment;
import app.community.TabTestBase;
import app.habit.ui.CommunityGroupFragment;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.networking.FirebaseMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import profile.ProfileDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends TabTestBase {
    /**
     * Set by open() and replaced each time the tab is opened on a newly started app.
     */
    private NotificationFragment fragment;

    private void open() {
        // Robolectric runs the row change animations frame by frame; without them a refresh can't race its own
        // animation. The list loses them as its view is made, before any server answer can reach it.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                RecyclerView list = v.findViewById(R.id.notification_recycler_view);
                if (list != null) list.setItemAnimator(null);
            }
        }, true);
        tab(R.id.bottom_navigation_item_notifications);
        fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentByTag("NOTIFICATION");
        // Proves the callback ran before this point; a list that kept its animator would fail
        // here.
        assertNull(list().getItemAnimator());
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.notification_recycler_view);
    }

    /** bob bookmarks n of ann's posts: ann gets n notifications (type 4). Returns ann's token. */
    private String annWithNotes(int n) throws Exception {
        // The account created first, "ann", is the one later read back by index 0 in pushToken.
        String ann = account("ann"), bob = account("bob");
        for (int i = 0; i < n; i++) {
            // Each post gets its own bookmark, so n loop rounds give exactly n notifications; n =
            // 0 only creates the accounts and signs in.
            String id = post(ann, "Title " + i, "Words " + i);
            call("POST", "/posts/bookmarks/", bob, "{\"post_id\":\"" + id + "\"}");
        }
        signIn("ann", ann);
        return ann;
    }

    @Test
    public void listLoadsPageByPageAndSignedOutOffersSignIn() throws Exception {
        startApp();
        open();
        // No account exists yet, so the tab shows a sign-in prompt on its try-again button in
        // place of the list.
        idle(100);
        Button button = fragment.getView().findViewById(R.id.notification_try_again_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(activity.getString(R.string.sign_in_view_notifications),
                ((TextView) fragment.getView().findViewById(R.id.notification_cannot_connect_text_view)).getText().toString());
        button.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);

        // With 25 notifications the first load holds 20; the other 5 can only come from the
        // load-more row, so the final count of 25 proves the second page loaded.
        annWithNotes(25);
        startApp();
        open();
        waitFor(() -> fragment.adapter.getData().size() == 20);
        assertTrue(fragment.adapter.getData().get(0).text.contains("bob bookmarked"));
        // Scrolling to the end binds the load-more row; laid out again while waiting, in case a late first-page answer replaced the list.
        waitFor(() -> {
            layout(list());
            return fragment.adapter.getData().size() == 25;
        });
    }

    @Test
    public void shownListClearsSystemNotificationsAndMarksAllRead() throws Exception {
        String ann = annWithNotes(2);
        startApp();
        // Moves the clock past the check that runs a second after start, which sets hasUnread and
        // swaps the tab icon.
        idle(1100);
        waitFor(() -> NotificationFragment.hasUnread);
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation_view);
        // This drawable is kept so the later inequality can show that the icon changed once
        // everything was read.
        Drawable unread = nav.getMenu().findItem(R.id.bottom_navigation_item_notifications).getIcon();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // One system notification, id 7, is posted so that showing the list can be seen to clear
        // it.
        manager.notify(7, new Notification());
        open();
        waitFor(() -> fragment.adapter.getData().size() == 2);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        idle(1100);
        waitFor(() -> !NotificationFragment.hasUnread);
        // A 204 from the unread endpoint means the server has nothing left unread for this
        // account.
        assertTrue(call("GET", "/notifications/unread/", ann, null).startsWith("204"));
        assertNotEquals(unread, nav.getMenu().findItem(R.id.bottom_navigation_item_notifications).getIcon());
    }

    @Test
    public void tappingANotificationOpensTheProfileOrThePost() throws Exception {
        annWithNotes(1);
        String carl = account("carl");
        call("POST", "/accounts/followers/add/", carl, "{\"user_name\":\"ann\"}");
        startApp();
        open();
        waitFor(() -> fragment.adapter.getData().size() == 2);
        // Newest first: carl's follow request (type 1) opens his profile.
        assertEquals(1, fragment.adapter.getData().get(0).entityType);
        row(list(), 0).itemView.performClick();
        ProfileDialog dialog = (ProfileDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "carl".equals(((TextView) dialog.findViewById(R.id.profile_user_name_text)).getText().toString()));
        dialog.dismiss();
        // The avatar on the same row opens a second profile dialog, distinct from the one just
        // dismissed.
        row(list(), 0).itemView.findViewById(R.id.row_notification_user_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The bookmark (type 4) opens that post in the community feed.
        row(list(), 1).itemView.performClick();
        idle(200);
        CommunityGroupFragment group = (CommunityGroupFragment) activity.getSupportFragmentManager().findFragmentByTag("COMMUNITY");
        assertFalse(group.isHidden());
        CommunityFragment feed = child(group, CommunityFragment.class);
        // Waits until the community feed has switched to sort mode 6 and finished loading exactly
        // one item, the bookmarked post.
        waitFor(() -> feed.sortMode == 6 && feed.adapter.getItemCount() == 1 && !feed.isLoading);
        assertEquals("Title 0", feed.loader.items.get(0).title);
    }

    @Test
    public void notificationPermissionIsAskedOnlyWhenSignedIn() throws Exception {
        startApp();
        open();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Signs in with no notes, so reopening the tab can be checked for the permission request
        // alone.
        annWithNotes(0);
        startApp();
        open();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void unreadAnswerAtStartMarksTheIconAndRefreshesTheOpenList() throws Exception {
        String ann = annWithNotes(1);
        startApp();
        open();
        waitFor(() -> fragment.adapter.getData().size() == 1);
        // The check a second after start finds ann's note and refreshes the list, which marks all read a second later.
        // That settles first: the list's spinner moves the clock on, so it could otherwise mark dave's request read.
        SwipeRefreshLayout spinner = fragment.getView().findViewById(R.id.notification_swipe_refresh_layout);
        // Stops once the spinner is idle, the flag is clear and the server answers 204, or after
        // 1500 rounds. Each round sleeps 10 ms of real time, so the loop spends at least 15 s in
        // sleep before it gives up.
        for (int i = 0; i < 1500 && (spinner.isRefreshing() || NotificationFragment.hasUnread
                || !call("GET", "/notifications/unread/", ann, null).startsWith("204")); i++) {
            idle(20);
            Thread.sleep(10);
        }
        // Another notification arrives on the server; the next unread check refreshes the open list.
        String dave = account("dave");
        call("POST", "/accounts/followers/add/", dave, "{\"user_name\":\"ann\"}");
        // Runs the notification action by hand instead of waiting for a timer; the list should
        // then grow from one row to two.
        new NotificationAction(6).invoke();
        waitFor(() -> fragment.adapter.getData().size() == 2);
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheTabAndNewTokensReachTheServer() throws Exception {
        annWithNotes(0);
        // Robolectric creates the service and runs its lifecycle up to onCreate, so its callbacks
        // can be called directly.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").setNotification("Hello", "bob follows you").build());
        NotificationManager manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The shown notification's tap intent must carry "showNS" set to the string "true", which
        // is what opens the notifications tab.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("true", open.getStringExtra("showNS"));
        service.onNewToken("push-token-1");
        // The token reaches the server asynchronously, so the server state is polled rather than
        // read once.
        waitFor(() -> "push-token-1".equals(pushToken()));
    }

    private String pushToken() {
        // Reads the server's private fields by reflection: the first account's devices map, keyed
        // by install id. It returns null until that device has been registered.
        List<Object> accounts = ReflectionHelpers.getField(server, "accounts");
        Map<String, Object> devices = ReflectionHelpers.getField(accounts.get(0), "devices");
        Object device = devices.get("install-1");
        return device == null ? null : ReflectionHelpers.getField(device, "push");
    }
}
