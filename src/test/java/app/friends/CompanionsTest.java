/*
 * Robolectric tests of FriendsFragment on its own, added by hand to a bare AppCompatActivity
 * rather than reached through MainActivity's bottom bar. Each test seeds an AppServer over HTTP
 * with accounts, statuses, streak start times, follow links and follow requests, and signs in when
 * it needs to. It then works the fragment's header, floating button, bottom sheets, menu items,
 * row menu and dialogs. Results are read back from the adapter and views, from toasts, dialogs and
 * the clipboard, and, where the change must reach the server, from a direct HTTP query. The static
 * customSortOrder flag is shared state that setup resets before each test.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerCalls.sharingCode;
import static server.ServerCalls.signIn;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import common.PrefsStore;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;
import meldero.com.habitcontrol.R;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Menu;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import org.robolectric.fakes.RoboMenuItem;
import followers.FollowersDialog;

import server.AppServer;
import server.ServerCalls;

@RunWith(RobolectricTestRunner.class)
public class CompanionsTest {
    private AppServer server;
    private ActivityController<AppCompatActivity> controller;
    private FriendsFragment fragment;

    @Before
    public void startServer() {
        // A static field that the custom-order mode switches on and off, so it is reset for each
        // test.
        FriendsFragment.customSortOrder = false;
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // Only the "isd" key is written back after the wipe, so each test here starts with that
        // one stored value.
        PrefsStore.habitsPrefs.edit().clear().putString("isd", "install-1").commit();
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    // ---- server side set-up through its HTTP paths

    private String call(String method, String path, String token, String json) throws Exception {
        return ServerCalls.call(server, method, path, token, json);
    }

    private String account(String name) throws Exception {
        return ServerCalls.account(server, name, "secret");
    }

    // ---- the tab

    private void open() {
        // The controller is built without setup() so the theme can be applied before create; the
        // fragment's views expect the app theme from the moment they are inflated.
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.create();
        fragment = new FriendsFragment();
        // commitNow adds the fragment synchronously into the activity's content frame after
        // create, so its view exists before the activity is started and resumed.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "FRIENDS").commitNow();
        controller.start().resume().visible();
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        // Each round advances the simulated clock by 50 ms and then sleeps 10 ms of real time so
        // network answers can arrive; at most 500 rounds, 25 seconds of simulated time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.friends_recycler_view);
    }

    private TextView header(int id) {
        // The header is reached through the fragment's headerView field instead of the fragment's
        // own view tree.
        return fragment.headerView.findViewById(id);
    }

    @Test
    public void listShowsCompanionsWithTheHeaderCounts() throws Exception {
        String bob = account("bob");
        call("POST", "/users/status/", bob, "{\"status\":\"on my way\"}");
        String ann = account("ann");
        // Fetching bob's sharing code as ann is what makes bob her companion, and the 200 prefix
        // shows the server took it.
        assertTrue(call("GET", "/users/key/" + sharingCode(server, bob), ann, null).startsWith("200"));
        signIn("ann", ann);
        open();
        waitFor(() -> fragment.adapter.getData().size() == 1);
        FriendItem row = fragment.adapter.getData().get(0);
        assertEquals("bob", row.userName);
        assertEquals("on my way", row.status);
        // Counts in the header arrive separately from the rows, so they are awaited on their own:
        // ann follows one user and no one follows her.
        waitFor(() -> "1".equals(header(R.id.friends_header_following).getText().toString()));
        assertEquals("0", header(R.id.friends_header_followers).getText().toString());
        // MeasureSpec 0 is an unspecified size on both axes, which is enough to lay the list out
        // before its visibility is checked.
        list().measure(0, 0); list().layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private void layoutList() {
        int w = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        list().measure(w, h);
        list().layout(0, 0, 1000, 3000);
    }

    private String names() {
        StringBuilder b = new StringBuilder();
        // Joins user names in adapter order, one space after each, and trim drops the last space;
        // two rows give for example "bob carl".
        for (FriendItem i : fragment.adapter.getData()) b.append(i.userName).append(' ');
        return b.toString().trim();
    }

    /** ann follows bob (streak 10 days) and carl (streak 2 days); returns ann's token. */
    private String annWithTwoCompanions() throws Exception {
        String bob = account("bob"), carl = account("carl");
        // A streak value is a start time in epoch milliseconds: one day is 86,400,000 ms, so bob's
        // streak starts 10 days before now and carl's 2 days before, and bob's streak is the
        // longer one.
        long day = 86400_000L, now = System.currentTimeMillis();
        call("POST", "/users/streak/", bob, "{\"streak\":\"" + (now - 10 * day) + "\"}");
        call("POST", "/users/streak/", carl, "{\"streak\":\"" + (now - 2 * day) + "\"}");
        String ann = account("ann");
        call("GET", "/users/key/" + sharingCode(server, bob), ann, null);
        call("GET", "/users/key/" + sharingCode(server, carl), ann, null);
        signIn("ann", ann);
        return ann;
    }

    @Test
    public void signedOutShowsTheSignInButton() {
        // No signIn is called, so the fragment runs signed out.
        open();
        shadowOf(Looper.getMainLooper()).idle();
        Button button = (Button) view(R.id.friends_try_again_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(fragment.getString(R.string.sign_in), button.getText().toString());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void sortingFollowsTheMenuAndTheTitleFollowsTheSort() throws Exception {
        annWithTwoCompanions();
        open();
        waitFor(() -> fragment.adapter.getData().size() == 2);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_friends_sort_desc));
        // Descending order lists the longer streak first, bob at 10 days before carl at 2;
        // ascending reverses it.
        waitFor(() -> names().equals("bob carl"));
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_friends_sort_asc));
        waitFor(() -> names().equals("carl bob"));
        Menu menu = new MenuBuilder(fragment.requireContext());
        fragment.requireActivity().getMenuInflater().inflate(R.menu.friends_menu, menu);
        // The menu is inflated by hand and passed through onPrepareOptionsMenu so the sort item's
        // title reflects the last choice, the ascending order picked just before.
        fragment.onPrepareOptionsMenu(menu);
        assertEquals(fragment.getString(R.string.ascending), menu.findItem(R.id.friends_sort).getTitle().toString());
    }

    @Test
    public void customOrderIsSentWithDone() throws Exception {
        String ann = annWithTwoCompanions();
        open();
        waitFor(() -> names().equals("bob carl"));
        view(R.id.friends_fab).performClick();
        view(R.id.friends_bottom_sheet_change_sort_order).performClick();
        assertTrue(FriendsFragment.customSortOrder);
        // In custom-order mode pull-to-refresh is turned off, so a reload cannot replace the order
        // while it is being changed.
        assertFalse(view(R.id.friends_swipe_refresh_layout).isEnabled());
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(R.id.friends_swipe_refresh_layout)).isRefreshing());
        layoutList();
        // Positions 1 and 2 are the first and second companion, because the adapter puts one item
        // before its data.
        RecyclerView.ViewHolder first = list().findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder second = list().findViewHolderForAdapterPosition(2);
        fragment.adapter.onItemDragMoving(first, second);
        // Dragging bob's row onto carl's and ending the drag swaps them in the adapter at once,
        // before anything is sent.
        fragment.adapter.onItemDragEnd(second);
        assertEquals("carl bob", names());
        // A second tap on the floating button ends custom-order mode and sends the new order with
        // it.
        view(R.id.friends_fab).performClick();
        assertFalse(FriendsFragment.customSortOrder);
        // The server's own listing is queried directly; "(?s)" lets the dots span line breaks, so
        // the check is only that carl appears before bob.
        waitFor(() -> { try { return call("GET", "/users/streak?p=0&type=0", ann, null).matches("(?s).*carl.*bob.*"); } catch (Exception e) { return false; } });
    }

    @Test
    public void statusSheetCountsAndPostsTheStatus() throws Exception {
        String ann = account("ann");
        signIn("ann", ann);
        open();
        // The header status is awaited until it is neither empty nor the connection error text, so
        // the first load has finished before the sheet is opened.
        waitFor(() -> !fragment.getString(R.string.cannot_connect_to_the_server).equals(header(R.id.friends_header_status).getText().toString())
                && header(R.id.friends_header_status).getText().length() > 0);
        view(R.id.friends_fab).performClick();
        view(R.id.friends_bottom_sheet_change_status).performClick();
        EditText field = (EditText) view(R.id.friends_bottom_sheet_status_edit_text);
        Button done = (Button) view(R.id.friends_bottom_sheet_status_done_button);
        StringBuilder longText = new StringBuilder();
        // 161 characters is one past the limit shown in the counter, "161/160", and is enough to
        // disable the Done button.
        for (int i = 0; i < 161; i++) longText.append('x');
        field.setText(longText);
        assertEquals("161/160", ((TextView) view(R.id.friends_bottom_sheet_status_letter_count)).getText().toString());
        assertFalse(done.isEnabled());
        field.setText("on my way");
        assertTrue(done.isEnabled());
        done.performClick();
        waitFor(() -> "on my way".equals(header(R.id.friends_header_status).getText().toString()));
        assertEquals(fragment.getString(R.string.status_updated_success), ShadowToast.getTextOfLatestToast());
        assertTrue(call("GET", "/users/status/", ann, null).contains("on my way"));
    }

    @Test
    public void addingByCodeReloadsAndRefusesRepeatsAndShortCodes() throws Exception {
        String bob = account("bob");
        String ann = account("ann");
        signIn("ann", ann);
        open();
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(R.id.friends_swipe_refresh_layout)).isRefreshing());
        view(R.id.friends_fab).performClick();
        view(R.id.friends_bottom_sheet_add_friend).performClick();
        EditText field = (EditText) view(R.id.dialog_friend_add_companion_edit_text);
        field.setText("ab");
        view(R.id.dialog_friend_add_add_button).performClick();
        // Asserted with no wait: a two-character code is refused on the device, without a server
        // call.
        assertEquals(fragment.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        field.setText(sharingCode(server, bob));
        view(R.id.dialog_friend_add_add_button).performClick();
        waitFor(() -> names().equals("bob"));
        field.setText(sharingCode(server, bob));
        view(R.id.dialog_friend_add_add_button).performClick();
        // The second add of the same code is refused with friend_already_added and does not add
        // bob twice.
        waitFor(() -> fragment.getString(R.string.friend_already_added).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingCodeIsShownCopiedAndRenewed() throws Exception {
        String ann = account("ann");
        signIn("ann", ann);
        open();
        view(R.id.friends_fab).performClick();
        view(R.id.friends_bottom_sheet_get_code).performClick();
        EditText field = (EditText) view(R.id.friends_bottom_sheet_sharing_code_edit_text);
        String mine = sharingCode(server, ann);
        // The sheet fills its field with ann's current sharing code once the server answers.
        waitFor(() -> mine.equals(field.getText().toString()));
        view(R.id.friends_bottom_sheet_sharing_copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        view(R.id.friends_bottom_sheet_sharing_gen_new_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Renewing needs the positive button of the confirmation dialog; the field must then
        // change to the new code the server now holds for ann.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> field.getText().length() > 0 && !mine.equals(field.getText().toString()));
        assertEquals(sharingCode(server, ann), field.getText().toString());
    }

    @Test
    public void rowMenuDeleteRemovesTheCompanion() throws Exception {
        String ann = annWithTwoCompanions();
        open();
        waitFor(() -> names().equals("bob carl"));
        waitFor(() -> "2".equals(header(R.id.friends_header_following).getText().toString()));
        layoutList();
        View more = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.friends_row_delete_button);
        more.performClick();
        // Tapping the row's more button turns it by 90 degrees.
        assertEquals(90f, more.getRotation(), 0f);
        // The row menu's choice, as its PopupMenu passes it on.
        new FriendMenuClickListener(0, fragment, fragment.adapter.getData().get(0)).onMenuItemClick(new RoboMenuItem(R.id.friends_row_delete));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting only asks for confirmation; the snackbar's action button is what sends the
        // removal.
        View yes = fragment.requireActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        yes.performClick();
        waitFor(() -> names().equals("carl"));
        assertEquals("1", header(R.id.friends_header_following).getText().toString());
        // The server's listing must no longer contain bob, which shows the removal reached it and
        // was not only applied to the list.
        assertFalse(call("GET", "/users/streak?p=0&type=0", ann, null).contains("bob"));
    }

    @Test
    public void pendingRequestIsAcceptedFromItsDialog() throws Exception {
        String ann = account("ann");
        String carl = account("carl");
        String dave = account("dave");
        // carl and dave each ask to follow ann, which gives her two pending requests and makes the
        // header's pending entry visible.
        call("POST", "/accounts/followers/add/", carl, "{\"user_name\":\"ann\"}");
        call("POST", "/accounts/followers/add/", dave, "{\"user_name\":\"ann\"}");
        signIn("ann", ann);
        open();
        View pending = header(R.id.friends_header_pending_follow_requests);
        waitFor(() -> pending.getVisibility() == View.VISIBLE);
        pending.performClick();
        FollowersDialog dialog = (FollowersDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.adapter.getData().size() == 2);
        RecyclerView rows = dialog.binding.list;
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 800);
        assertEquals("carl", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_followers_user_name_text_view)).getText().toString());
        // Both rows are accepted before either answer is shown; each answer takes out its own row.
        for (int row = 0; row < 2; row++) {
            rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.row_followers_accept_button).performClick();
            // The text searched for is the followers count with backslash-escaped quotes, expected
            // to read 1 after the first accept and 2 after the second.
            String accepted = "\\\"followers\\\":" + (row + 1);
            // Polls the server directly for up to 200 rounds of 25 ms. The main looper is not
            // idled inside this loop, so the dialog's rows are not yet removed when the second
            // accept is tapped.
            for (int i = 0; i < 200 && !call("GET", "/accounts/followers/", ann, null).contains(accepted); i++) Thread.sleep(25);
            Thread.sleep(300);
        }
        // With both answers applied the dialog holds no rows and closes itself.
        waitFor(() -> !dialog.isShowing());
        assertTrue(dialog.adapter.getData().isEmpty());
    }

    @Test
    public void followersCountOpensTheFollowersList() throws Exception {
        String ann = account("ann");
        String bob = account("bob");
        // Here bob fetches ann's code, so bob follows ann and her followers count becomes 1.
        call("GET", "/users/key/" + sharingCode(server, ann), bob, null);
        signIn("ann", ann);
        open();
        TextView followers = header(R.id.friends_header_followers);
        waitFor(() -> "1".equals(followers.getText().toString()));
        followers.performClick();
        FollowersDialog dialog = (FollowersDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.adapter.getData().size() == 1);
        // The followers dialog's adapter holds FollowerDialogData items, so the row is cast to
        // that type to read its user name.
        assertEquals("bob", ((app.followers.FollowerDialogData) dialog.adapter.getData().get(0)).userName);
    }
}
