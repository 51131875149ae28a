/*
 * Robolectric tests that drive the community tab's feed against the base class's server. Each test
 * sets up accounts and posts with account and post, opens the tab with openCommunity, then clicks
 * views or picks menu items and waits until the adapter, the loader's items or the server's data
 * reach the expected state. Failures are forced by pointing ApiClient.baseUrl at DEAD or at a path
 * that answers with an error status, and undone by setting it back to server.baseUrl(). Toasts,
 * dialogs and started activities are read back through Robolectric's shadows.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerCalls.signIn;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Map;

import app.events.BackPressedEvent;
import app.forum.ForumFragment;
import app.habit.ui.CommunityGroupFragment;
import app.network.ApiClient;
import meldero.com.habitcontrol.R;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import profile.ProfileDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends TabTestBase {
    /**
     * Swapped into ApiClient.baseUrl wherever a test needs a load or a vote to fail on connecting.
     */
    private static final String DEAD = "http://127.0.0.1:1/v1";
    /**
     * Both fields are set by openCommunity and read by every helper below, so openCommunity must
     * run before any of them.
     */
    private CommunityGroupFragment group;
    private CommunityFragment feed;

    /**
     * Starts the app, selects the community tab, finds the group fragment by its "COMMUNITY" tag
     * and the feed inside it, then waits until the first load has finished with exactly rows
     * items, so callers begin from a settled list.
     */
    private void openCommunity(int rows) throws Exception {
        startApp();
        tab(R.id.bottom_navigation_item_community);
        group = (CommunityGroupFragment) activity.getSupportFragmentManager().findFragmentByTag("COMMUNITY");
        feed = child(group, CommunityFragment.class);
        waitFor(() -> feed.adapter != null && feed.adapter.getItemCount() == rows && !feed.isLoading);
    }

    private View view(int id) {
        return feed.getView().findViewById(id);
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.community_recycler_view);
    }

    private View rowView(int position, int id) {
        return row(list(), position).itemView.findViewById(id);
    }

    private void pick(int menuItem) {
        feed.onOptionsItemSelected(new RoboMenuItem(menuItem));
    }

    /**
     * The options menu is rebuilt and the looper run before the sort item's title is read, so the
     * title reflects the current sort mode.
     */
    private String sortTitle() {
        activity.invalidateOptionsMenu();
        idle(10);
        return feed.getMenu().findItem(R.id.community_menu_item_sort).getTitle().toString();
    }

    @Test
    public void feedLoadsPagesRefreshesAndOffersRetryAfterAFailedLoad() throws Exception {
        String bob = account("bob");
        // With 25 posts the first page shows 20 rows and the second page holds the other 5, which
        // the scroll below fetches.
        for (int i = 0; i < 25; i++) post(bob, "Title " + i, "Post number " + i);
        openCommunity(20);
        assertEquals(View.VISIBLE, list().getVisibility());
        // Scrolling to the end appends the next page and hides the FAB.
        layout(list());
        // Scrolling far past the list's height reaches the last row and triggers the next page;
        // the list is laid out first so there are rows to scroll past.
        list().scrollBy(0, 100_000);
        waitFor(() -> feed.adapter.getItemCount() == 25 && !feed.isLoading);
        assertTrue(((FloatingActionButton) view(R.id.community_fab)).isOrWillBeHidden());
        // Pull to refresh shows a post made since.
        post(bob, "Fresh one", "A newer post");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.community_swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The count drops back to 20 because a refresh starts again from the first page; the 26
        // posts fill one page of 20, and the newest post must be among them.
        waitFor(() -> feed.adapter.getItemCount() == 20 && !feed.isLoading
                && feed.loader.items.stream().anyMatch(r -> r.title.equals("Fresh one")));
        // A failed load shows "try again"; the button loads again.
        ApiClient.baseUrl = DEAD;
        // With the base URL at DEAD, this menu refresh fails and the list gives way to the
        // try-again button.
        pick(R.id.community_menu_item_refresh_entries);
        waitFor(() -> view(R.id.community_try_again_button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
        // The base URL is restored before the retry click, so the reload succeeds and the list
        // comes back.
        ApiClient.baseUrl = server.baseUrl();
        view(R.id.community_try_again_button).performClick();
        waitFor(() -> list().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.community_try_again_button).getVisibility());
        // An error status ends the load the same way, without asking for the page again.
        ApiClient.baseUrl = server.baseUrl() + "/missing";
        pick(R.id.community_menu_item_refresh_entries);
        waitFor(() -> view(R.id.community_try_again_button).getVisibility() == View.VISIBLE);
    }

    /** bob and ann have one post each; ann is signed in and the community tab is open on its feed. */
    private void annSignedInBesideBobsPost() throws Exception {
        String bob = account("bob"), ann = account("ann");
        post(bob, "Bob's title", "Bob's words");
        post(ann, "Ann's title", "Ann's words");
        // Signing in before the tab opens makes the first load run as the signed-in account.
        signIn("ann", ann);
        openCommunity(2);
    }

    @Test
    public void sortMenuReloadsAndAnEmptyResultGoesBackToTheEarlierMode() throws Exception {
        annSignedInBesideBobsPost();
        // The my-posts mode keeps only the signed-in account's post, so the list shrinks to one
        // row.
        pick(R.id.community_menu_item_sort_my_posts);
        waitFor(() -> feed.adapter.getItemCount() == 1 && !feed.isLoading);
        assertEquals("ann", feed.loader.items.get(0).userName);
        assertEquals(activity.getString(R.string.my_posts), sortTitle());
        pick(R.id.community_menu_item_sort_bookmarks);
        // The bookmarks mode finds nothing for this account; the toast says so.
        waitFor(() -> activity.getString(R.string.no_bookmarks).equals(ShadowToast.getTextOfLatestToast()));
        // After the empty result the test expects sortMode to read 4 and the title to name the
        // earlier mode again.
        assertEquals(4, feed.sortMode);
        assertEquals(activity.getString(R.string.my_posts), sortTitle());
        pick(R.id.community_menu_item_sort_new);
        // The new mode lists both accounts' posts again.
        waitFor(() -> feed.adapter.getItemCount() == 2 && !feed.isLoading);
        assertEquals(activity.getString(R.string.new_res), sortTitle());
    }

    @Test
    public void newPostIsCheckedAndStoredAndOwnPostsCanBeEdited() throws Exception {
        String ann = account("ann");
        signIn("ann", ann);
        post(ann, "Old title", "Old words here");
        openCommunity(1);
        view(R.id.community_fab).performClick();
        // The idle lets the sheet's open animation reach the expanded state before it is checked.
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, feed.bottomSheet.getState());
        EditText title = (EditText) view(R.id.dialog_days_submit_edittext), body = (EditText) view(R.id.dialog_days_title_edit_text);
        View submit = view(R.id.dialog_submit_days_submit);
        // Sheet controls: pin keeps it open on a background tap, the heading toggles the rules text.
        view(R.id.dialog_submit_content_pin).performClick();
        // While pinned, a tap on the background leaves the sheet expanded; the next pin click
        // unpins it.
        activity.findViewById(R.id.com_bg).performClick();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, feed.bottomSheet.getState());
        view(R.id.dialog_submit_content_pin).performClick();
        view(R.id.dialog_submit_content_heading).performClick();
        String info = ((TextView) view(R.id.dialog_days_submit_info)).getText().toString();
        view(R.id.dialog_submit_content_heading).performClick();
        // The heading's second click must change the info text from what the first click showed.
        assertNotEquals(info, ((TextView) view(R.id.dialog_days_submit_info)).getText().toString());
        title.setText("Hi");
        body.setText("Long enough body");
        submit.performClick();
        // The too-short title is rejected on the click itself, so the toast is read without
        // waiting.
        assertEquals(activity.getString(R.string.content_submit_title_short_error), ShadowToast.getTextOfLatestToast());
        title.setText("A new title");
        submit.performClick();
        waitFor(() -> feed.adapter.getItemCount() == 2 && !feed.isLoading);
        // On the server the post made during setup is entry 0, so the new post is entry 1.
        assertEquals("Long enough body", server.posts().get(1).get("post"));
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, feed.bottomSheet.getState());
        // Edit the older post (second row): the sheet opens filled in, saving updates it.
        int old = feed.loader.items.get(0).title.equals("Old title") ? 0 : 1;
        rowView(old, R.id.community_edit_post_button).performClick();
        assertEquals("Old words here", body.getText().toString());
        assertEquals("Old title", title.getText().toString());
        body.setText("Changed words");
        submit.performClick();
        // The edited post keeps entry 0 on the server and gets the edited flag, and the count
        // stays 2, so editing does not add a post.
        waitFor(() -> "Changed words".equals(server.posts().get(0).get("post")));
        assertEquals(true, server.posts().get(0).get("edited"));
        assertEquals(2, server.posts().size());
        // After an edit, "new post" opens an empty sheet.
        waitFor(() -> !feed.isLoading);
        view(R.id.community_fab).performClick();
        assertEquals("", title.getText().toString());
        assertEquals("", body.getText().toString());
    }

    @Test
    public void votesReachTheServerAndAFailedVoteIsTakenBack() throws Exception {
        String bob = account("bob"), ann = account("ann");
        post(bob, "Vote on me", "Some words");
        signIn("ann", ann);
        openCommunity(1);
        rowView(0, R.id.community_upvote_button).performClick();
        // The upvote must raise the server score to 1 and set the row's voteType to 1.
        waitFor(() -> Integer.valueOf(1).equals(server.posts().get(0).get("score")));
        assertEquals(1, feed.loader.items.get(0).voteType);
        ApiClient.baseUrl = DEAD;
        rowView(0, R.id.community_downvote_button).performClick();
        // The downvote fails against DEAD, so the row's vote goes back to 1 and the server score
        // is unchanged.
        waitFor(() -> feed.loader.items.get(0).voteType == 1);
        assertEquals(1, server.posts().get(0).get("score"));
    }

    @Test
    public void bookmarksFollowTheServerAndLongTextToggles() throws Exception {
        String bob = account("bob"), ann = account("ann");
        StringBuilder longText = new StringBuilder();
        // Sixty numbered words make the text long enough for the row to show it trimmed.
        for (int i = 0; i < 60; i++) longText.append("word ").append(i).append(' ');
        String id = post(bob, "Long one", longText.toString().trim());
        signIn("ann", ann);
        openCommunity(1);
        rowView(0, R.id.community_bookmark_button).performClick();
        // The type=5 listing holds the account's bookmarks. call200 gives "" for any answer not
        // starting with "200", so the second wait ends once that listing no longer answers 200.
        waitFor(() -> call200("GET", "/posts/?type=5&p=0", ann).contains("Long one"));
        rowView(0, R.id.community_bookmark_button).performClick();
        waitFor(() -> call200("GET", "/posts/?type=5&p=0", ann).isEmpty());
        // The limit answer (405) toasts and clears the flag.
        for (int i = 0; i < 100; i++) call("POST", "/posts/bookmarks/", ann, "{\"post_id\":\"" + post(bob, "t" + i, "filler") + "\"}");
        rowView(0, R.id.community_bookmark_button).performClick();
        waitFor(() -> activity.getString(R.string.bookmark_limit_reached).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feed.loader.items.get(0).bookmarked);
        // Tapping the long text switches between full and trimmed.
        TextView text = (TextView) rowView(0, R.id.community_quote_text_view);
        // The trimmed length is taken before any tap, so the second tap can be checked against it.
        int trimmed = text.getText().length();
        text.performClick();
        assertEquals(longText.toString().trim(), text.getText().toString());
        text.performClick();
        assertEquals(trimmed, text.getText().length());
        assertTrue(trimmed < longText.length());
    }

    /**
     * Returns the raw answer only when it starts with "200", otherwise an empty string; any
     * exception fails the test with its cause attached.
     */
    private String call200(String method, String path, String token) {
        try {
            String r = call(method, path, token, null);
            return r.startsWith("200") ? r : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void rowMenuReportsSharesAndDeletes() throws Exception {
        annSignedInBesideBobsPost();
        // Row order is not fixed, so the other account's row is found by user name.
        int bobs = feed.loader.items.get(0).userName.equals("bob") ? 0 : 1;
        rowView(bobs, R.id.community_more_options_button).performClick();
        idle(400);
        // Report: reason 4 needs a typed text; the report reaches the server.
        new RowMenuItemClickListener(feed, bobs).onMenuItemClick(new RoboMenuItem(R.id.community_row_menu_item_report));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ReportDialog);
        ((RadioButton) sheet.findViewById(R.id.report_reason_4)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.report_reason_edit_text)).setText("spam link");
        sheet.findViewById(R.id.report_submit_button).performClick();
        waitFor(() -> !sheet.isShowing());
        // The server's reports list is read by reflection from its reports field.
        List<Map<String, Object>> reports = ReflectionHelpers.getField(server, "reports");
        assertEquals(1, reports.size());
        // Share: a chooser with the post text.
        new RowMenuItemClickListener(feed, bobs).onMenuItemClick(new RoboMenuItem(R.id.community_row_menu_item_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text begins with the post's words.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Bob's words"));
        // Delete own post after the snackbar's confirm.
        new RowMenuItemClickListener(feed, 1 - bobs).onMenuItemClick(new RoboMenuItem(R.id.community_row_menu_item_delete));
        idle(300);
        View yes = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(yes);
        // The delete waits for this snackbar action; clicking it performs the delete.
        yes.performClick();
        // Both the server and the list must drop to the one remaining post.
        waitFor(() -> server.posts().size() == 1 && feed.adapter.getItemCount() == 1);
        assertEquals("bob", feed.loader.items.get(0).userName);
        // The donated badge toasts.
        rowView(0, R.id.community_donated_image_button).performClick();
        assertEquals(activity.getString(R.string.user_has_donated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingCommunityAgainScrollsToTheTop() throws Exception {
        String bob = account("bob");
        // Twenty posts fill exactly one page, so scrolling to position 19 reaches the end of what
        // is loaded.
        for (int i = 0; i < 20; i++) post(bob, "Title " + i, "Post number " + i);
        openCommunity(20);
        layout(list());
        list().scrollToPosition(19);
        layout(list());
        LinearLayoutManager lm = (LinearLayoutManager) list().getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // Selecting the already selected community tab again must scroll the list back to the
        // first row; the idle lets the scroll finish.
        tab(R.id.bottom_navigation_item_community);
        idle(2000);
        layout(list());
        assertEquals(0, lm.findFirstVisibleItemPosition());
    }

    @Test
    public void profileDialogFollowsAcceptsAndShowsTheUsersPosts() throws Exception {
        String bob = account("bob"), ann = account("ann"), carl = account("carl");
        post(bob, "Bob's title", "Bob's words");
        post(carl, "Carl's title", "Carl's words");
        // The third account asks to follow the signed-in one beforehand, so an accept button
        // appears on its profile later.
        call("POST", "/accounts/followers/add/", carl, "{\"user_name\":\"ann\"}");
        signIn("ann", ann);
        openCommunity(2);
        int bobs = feed.loader.items.get(0).userName.equals("bob") ? 0 : 1;
        rowView(bobs, R.id.community_view_profile_button).performClick();
        ProfileDialog dialog = (ProfileDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.profile_user_name_text);
        waitFor(() -> "bob".equals(name.getText().toString()));
        // Non-digits are stripped so only the post count is compared, whatever label surrounds it.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.profile_posts_text)).getText().toString().replaceAll("\\D", ""));
        TextView follow = dialog.findViewById(R.id.profile_follow_button);
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // After the follow request the button offers to cancel it, and the other account's pending
        // list must contain the requester.
        waitFor(() -> activity.getString(R.string.cancel_request).equals(follow.getText().toString()));
        assertTrue(call200("GET", "/accounts/followers/pending/", bob).contains("ann"));
        // "View posts" opens the feed filtered to bob.
        dialog.findViewById(R.id.profile_view_posts_button).performClick();
        waitFor(() -> feed.sortMode == 4 && feed.adapter.getItemCount() == 1 && !feed.isLoading);
        assertEquals("bob", feed.loader.items.get(0).userName);
        // carl asked to follow ann: accept from his profile.
        pick(R.id.community_menu_item_sort_new);
        waitFor(() -> feed.adapter.getItemCount() == 2 && !feed.isLoading);
        int carls = feed.loader.items.get(0).userName.equals("carl") ? 0 : 1;
        rowView(carls, R.id.community_view_profile_button).performClick();
        ProfileDialog second = (ProfileDialog) ShadowDialog.getLatestDialog();
        View accept = second.findViewById(R.id.profile_accept_button);
        waitFor(() -> accept.getVisibility() == View.VISIBLE);
        accept.performClick();
        // Accepting hides the button, and the signed-in account's follower list must then hold the
        // requester.
        waitFor(() -> accept.getVisibility() == View.GONE);
        assertTrue(call200("GET", "/accounts/followers/list/", ann).contains("carl"));
    }

    @Test
    public void forumPageLoadsWithMenuAndBackReturnsToTheBoard() throws Exception {
        post(account("bob"), "A title", "Some words");
        openCommunity(1);
        // Pager page 1 holds the forum; the idle lets its fragment load the page.
        group.binding.pager.setCurrentItem(1);
        idle(100);
        ForumFragment forum = child(group, ForumFragment.class);
        WebView web = forum.getView().findViewById(R.id.forum_web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://community.example/"));
        forum.onOptionsItemSelected(new RoboMenuItem(R.id.forum_menu_open_browse));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The go-to-forum item reloads the forum page with tracking query parameters added.
        forum.onOptionsItemSelected(new RoboMenuItem(R.id.forum_menu_gotoForum));
        assertEquals("https://community.example/?utm_source=android-app&utm_medium=iab", shadowOf(web).getLastLoadedUrl());
        // A result for another request, with no file chooser waiting, is ignored.
        forum.onActivityResult(2, android.app.Activity.RESULT_CANCELED, null);
        // A back press posted on the default EventBus must move the pager back to the feed page.
        EventBus.getDefault().post(new BackPressedEvent());
        idle(100);
        assertEquals(0, group.binding.pager.getCurrentItem());
    }
}
