/*
 * Robolectric tests of the companions screen reached through MainActivity's bottom bar, with the
 * app's ApiClient aimed at a per-test AppServer. Each test first builds server-side state over
 * HTTP through ServerCalls: accounts, follow links made by fetching another user's sharing code,
 * and statuses. It then signs in and opens the tab. After that it drives FriendsFragment through
 * its menu items, buttons and row menu, polling the adapter, views, toasts, dialogs or the OkHttp
 * dispatcher with waitFor. Teardown destroys the activity, cancels pending calls and stops the
 * server, in that order.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerCalls.sharingCode;
import static server.ServerCalls.signIn;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import profile.ProfileDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.ServerCalls;

/** Issue 11: the companions tab as MainActivity's bottom bar opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompanionsTabTest {
    private AppServer server;
    private ActivityController<MainActivity> controller;
    /**
     * Taken from the activity's fragment manager by its "FRIENDS" tag once openTab has switched
     * tabs; null before then.
     */
    private FriendsFragment fragment;

    @Before
    public void startServer() {
        // The field is static and the drag-to-reorder mode sets it, so it is cleared here to keep
        // a previous test's mode out of this one.
        FriendsFragment.customSortOrder = false;
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // Besides the keys TabTestBase writes, "tutffa" is set true here;
        // firstVisitWithNoCompanionsStartsTheTutorial writes it false and then expects the
        // tutorial prompt, so true keeps that prompt out of the other tests.
        PrefsStore.habitsPrefs.edit().clear().putBoolean("old_pass_removed", true).putString("isd", "install-1")
                .putBoolean("tutffa", true).commit();
    }

    @After
    public void stop() {
        // controller is null when no screen was opened, or when the test has already destroyed it
        // itself.
        if (controller != null) controller.pause().stop().destroy();
        // Calls still waiting on a silent server would hold the client's per-host slots for later tests.
        ApiClient.client.dispatcher().cancelAll();
        server.stop();
    }

    private String call(String method, String path, String token, String json) throws Exception {
        return ServerCalls.call(server, method, path, token, json);
    }

    private String account(String name) throws Exception {
        return ServerCalls.account(server, name, "secret12");
    }

    /** Starts the app and taps the companions item of the bottom bar. */
    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first idle lets the launch finish before the tab is switched, and the second lets
        // the fragment transaction for the companions tab run, so findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation_view))
                .setSelectedItemId(R.id.bottom_navigation_item_my_companions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        fragment = (FriendsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRIENDS");
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        // Unlike TabTestBase.waitFor, each round also advances the simulated clock by 20 ms, so
        // delayed main-thread work runs; at most 400 rounds, 8 seconds of simulated time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private RecyclerView list() {
        // Measured and laid out at 1000 by 3000 on each call, so newly added rows get view holders
        // and the list reacts to the latest scroll position.
        RecyclerView list = (RecyclerView) view(R.id.friends_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void listPagesOnScrollAndTryAgainRecoversFromAnError() throws Exception {
        String ann = account("ann");
        // Fetching a user's sharing code while signed in as ann makes that user ann's companion,
        // so this gives ann 21 companions, one more than the 20 rows the first load shows.
        for (int i = 0; i < 21; i++) call("GET", "/users/key/" + sharingCode(server, account("c" + i)), ann, null);
        signIn("ann", ann);
        openTab();
        waitFor(() -> fragment.adapter.getData().size() == 20);
        RecyclerView list = list();
        // Scrolling to the adapter's last position and laying the list out again reaches the end
        // of the list, which is what makes the fragment ask for the next page holding the 21st
        // companion.
        list.scrollToPosition(fragment.adapter.getItemCount() - 1);
        list();
        waitFor(() -> fragment.adapter.getData().size() == 21);

        // No server: the menu's refresh ends in the error state; Try again loads the list again.
        ApiClient.baseUrl = "http://127.0.0.1:1/v1";
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.friends_refresh_entries));
        View tryAgain = view(R.id.friends_try_again_button);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);
        assertEquals(fragment.getString(R.string.try_again), ((TextView) tryAgain).getText().toString());
        // The real base URL is restored before the tap, so the retry reaches the server.
        ApiClient.baseUrl = server.baseUrl();
        tryAgain.performClick();
        // The count returns to 20, not 21: after the error, Try again loads the list from its
        // first page.
        waitFor(() -> tryAgain.getVisibility() == View.GONE && fragment.adapter.getData().size() == 20);
    }

    @Test
    public void noCompanionsShowsTheEmptyListAndAnUnknownCodeIsRefused() throws Exception {
        String ann = account("ann");
        signIn("ann", ann);
        openTab();
        // Waiting for the swipe-refresh spinner to stop is what shows the first load has finished,
        // since an empty list gives no row to wait for.
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(R.id.friends_swipe_refresh_layout)).isRefreshing());
        assertEquals(View.VISIBLE, view(R.id.friends_recycler_view).getVisibility());
        assertEquals(View.GONE, view(R.id.friends_try_again_button).getVisibility());
        assertEquals(0, fragment.adapter.getData().size());

        view(R.id.friends_fab).performClick();
        view(R.id.friends_bottom_sheet_add_friend).performClick();
        ((TextView) view(R.id.dialog_friend_add_companion_edit_text)).setText("zzzzzz");
        view(R.id.dialog_friend_add_add_button).performClick();
        waitFor(() -> fragment.getString(R.string.invalid_key).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowMenuCopiesKeyAndStatusAndTheRowOpensTheProfile() throws Exception {
        String bob = account("bob");
        call("POST", "/users/status/", bob, "{\"status\":\"on my way\"}");
        String ann = account("ann");
        String bobCode = sharingCode(server, bob);
        call("GET", "/users/key/" + bobCode, ann, null);
        signIn("ann", ann);
        openTab();
        waitFor(() -> fragment.adapter.getData().size() == 1);
        FriendItem bobRow = (FriendItem) fragment.adapter.getData().get(0);
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The row menu's choices, as its PopupMenu passes them on.
        new FriendMenuClickListener(0, fragment, bobRow).onMenuItemClick(new RoboMenuItem(R.id.friends_row_copy_key));
        assertEquals(fragment.getString(R.string.code_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertEquals(bobCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        new FriendMenuClickListener(0, fragment, bobRow).onMenuItemClick(new RoboMenuItem(R.id.friends_row_copy_status));
        assertEquals("on my way", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Adapter position 1 holds bob even though he is data index 0, because the adapter puts
        // one item ahead of its data; the list must be laid out here for the holder to exist.
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.friends_row_view_profile_button).performClick();
        ProfileDialog profile = (ProfileDialog) ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        // The dialog is shown at once but fills in the user name only once the profile answer
        // arrives, hence the wait.
        waitFor(() -> "bob".equals(((TextView) profile.findViewById(R.id.profile_user_name_text)).getText().toString()));
    }

    /**
     * Depth-first search of the view tree for any view whose class is in the tap-target prompt
     * library's package; returns on the first match and false when none is found.
     */
    private static boolean promptShown(View root) {
        if (root.getClass().getName().startsWith("uk.co.samuelwall.materialtaptargetprompt")) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (promptShown(((ViewGroup) root).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void firstVisitWithNoCompanionsStartsTheTutorial() throws Exception {
        // Written after startServer's reset so the tutorial counts as not yet seen, and ann is
        // given no companions, which together should start the prompt.
        PrefsStore.habitsPrefs.edit().putBoolean("tutffa", false).commit();
        signIn("ann", account("ann"));
        openTab();
        View decor = controller.get().getWindow().getDecorView();
        waitFor(() -> promptShown(decor));
    }

    @Test
    public void leavingTheScreenCancelsItsRequests() throws Exception {
        // A server that takes the calls and never answers keeps them in flight.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            ApiClient.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/v1";
            // The token is never checked because no server reads it; signing in is only needed so
            // the screen starts its requests.
            signIn("ann", "token");
            openTab();
            waitFor(() -> running("friends") > 0);
            // Pausing and stopping alone must be enough to cancel the calls, which is checked
            // before destroy is reached.
            controller.pause().stop();
            waitFor(() -> running("friends") == 0);
            controller.destroy();
            // Already destroyed, so it is cleared to keep stop from taking the controller through
            // pause, stop and destroy a second time.
            controller = null;
        }
    }

    private static int running(String tag) {
        int n = 0;
        // Cancelled calls can stay in runningCalls until their thread ends, so only calls that
        // carry this tag and are not cancelled are counted, among both running and queued calls.
        for (Call c : ApiClient.client.dispatcher().runningCalls()) if (tag.equals(c.request().tag()) && !c.isCanceled()) n++;
        for (Call c : ApiClient.client.dispatcher().queuedCalls()) if (tag.equals(c.request().tag()) && !c.isCanceled()) n++;
        return n;
    }
}
