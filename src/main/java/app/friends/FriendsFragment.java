/*
 * Runs a friends screen: a list of friends under a header with follower and following counts, a
 * status line and a pending-requests button, plus four bottom sheets for adding a friend, editing
 * the status, a FAB menu and a sharing code. onCreateView finds every required view and wraps them
 * in a SheetBinding. onActivityCreated then wires the adapter, drag handle, load-more, swipe
 * refresh and FAB onto that binding. onStart either loads the list through FriendsLoader or
 * switches to a sign-in prompt, and the public setters such as setFollowCounts, setStatus,
 * setPendingFollowRequests, showSharingCodeError and onFriendAddResult write results into the
 * views, most of them inside a delayed transition on transitionRoot. The binding exists only
 * between onCreateView and onDestroyView, and most methods assert it non-null, so they must run
 * only while the view is alive; the chosen sort lives in sortOrder and becomes the sort item's
 * title whenever the menu is prepared.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.transition.Fade;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import java.util.List;

import sheet.SheetBinding;
import holders.CompanionsPartBinding;
import menus.FabMenuBinding;
import sheets.AddFriendSheetBinding;
import icons.IconBuilder;
import icons.IconType;
import app.events.ScreenChangedEvent;
import app.habit.ui.MainSection;
import app.habit.ui.PasswordFragment;
import common.PrefsStore;
import common.DateTimeUtilsKt;
import common.FirstItemSpacingDecoration;
import analytics.Analytics;
import animations.TextColorTransition;
import tracking.ScreenTracker;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.screens.friends.FriendsAdapter;

public final class FriendsFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance. While it is true, choosing ascending or
     * descending first shows a warning dialog instead of loading, and refreshList leaves out its
     * loadMoreEnd call.
     */
    public static boolean customSortOrder;
    /**
     * Holds the container passed to onCreateView. Every delayed transition in this class begins on
     * it, and most paths assert it non-null, so the animated updates need the fragment to have
     * been given a container.
     */
    public ViewGroup transitionRoot;
    public boolean loaded;
    public boolean loading;
    /**
     * Behavior of the add-friend sheet; onFriendAddResult(true) asserts it is set and hides the
     * sheet through it.
     */
    public BottomSheetBehavior addFriendSheetBehavior;
    public BottomSheetBehavior statusSheetBehavior;
    public BottomSheetBehavior fabMenuSheetBehavior;
    public BottomSheetBehavior sharingCodeSheetBehavior;
    /**
     * Created in onActivityCreated and null before that. refreshList asserts it non-null, while
     * the setup and refresh steps that touch it skip their work when it is null.
     */
    public FriendsAdapter friendsAdapter;
    /**
     * Wrapper built in onActivityCreated around view_friends_follower_header and added to the
     * adapter as its header; setFollowCounts, setStatus and setPendingFollowRequests look their
     * views up inside it, so before onActivityCreated those lookups find nothing.
     */
    public View headerView;
    public JSONArray friendsJson;
    /**
     * Set by setFollowCounts when it posts the following-count tutorial; while true, the followers
     * tutorial is not posted, so a single call never queues both.
     */
    public boolean followTutorialScheduled;
    /**
     * Current sort order: 0 is the default and what refresh resets to, 1 ascending, 2 descending.
     * The menu handlers pass the same number to loader.load, and onPrepareOptionsMenu turns it
     * into the sort item's title.
     */
    public int sortOrder;
    /**
     * Assigned at the end of onCreateView once every required view is found and cleared in
     * onDestroyView; each Intrinsics.checkNotNull on it throws if a method runs outside that
     * window.
     */
    public SheetBinding binding;
    /**
     * Created together with the fragment and given this instance; load is called with the order
     * numbers kept in sortOrder and false as its second argument.
     */
    public final FriendsLoader loader = new FriendsLoader(this);
    /**
     * Wall-clock time in milliseconds at which this instance was constructed.
     */
    public long createdAt = System.currentTimeMillis();
    /**
     * Set in onActivityCreated to the same object as friendsAdapter, so both fields name one
     * adapter.
     */
    public FriendsAdapter adapter;
    /** The status sheet was closed on purpose (close button or saved), so its hiding shows the FAB. */
    public boolean statusSheetClosed;
    /** The add or code sheet was closed with its close button. */
    public boolean sheetClosed;
    /** The status field's watcher from the last opening of the status sheet. */
    public FieldWatcher statusWatcher;
    /** Never set: copying the code only hides the code sheet. */
    public boolean addFriendVisible;


    // Methods under the names the helpers call them by.
    public final void resetSharingCodeViews() { showSharingCodeError(); }
    /** Fills the status sheet's field (the helpers' name for showStatus). */
    public final void showSharingCode(String status) { showStatus(status); }

    /**
     * Colors the status sheet's letter counter, the fifth view of the status binding: red when
     * overLimit is true, otherwise the theme's secondary text color. The TextColorTransition is
     * begun on transitionRoot before the color is set, so the change is captured and animated
     * rather than applied at once.
     */
    public final void setStatusLengthWarning(boolean overLimit) {
        ViewGroup viewGroup = this.transitionRoot;
        Intrinsics.checkNotNull(viewGroup);
        TransitionManager.beginDelayedTransition(viewGroup, new TextColorTransition());
        if (overLimit) {
            SheetBinding sheetBinding = this.binding;
            Intrinsics.checkNotNull(sheetBinding);
            ((TextView) ((CompanionsPartBinding) sheetBinding.statusSheet).fifth).setTextColor(getResources().getColor(R.color.sexy_red));
            return;
        }
        SheetBinding sheetBinding2 = this.binding;
        Intrinsics.checkNotNull(sheetBinding2);
        TextView textView = (TextView) ((CompanionsPartBinding) sheetBinding2.statusSheet).fifth;
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // The normal color is read from the activity's theme attribute textColorSecondary, so it
        // follows the current theme rather than a fixed color resource; the activity must still be
        // attached here.
        textView.setTextColor(DateTimeUtilsKt.resolveThemeAttribute(activity, android.R.attr.textColorSecondary));
    }

    /** Shows message as a short toast. */
    public final void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws the friend rows and then rebuilds the options menu; the adapter must already exist,
     * since it is asserted non-null first.
     */
    public final void refreshList() {
        FriendsAdapter adapter = this.friendsAdapter;
        Intrinsics.checkNotNull(adapter);
        for (int index = adapter.getData().size() - 1; index < -1; index++) {
            try {
                ViewGroup viewGroup = this.transitionRoot;
                Intrinsics.checkNotNull(viewGroup);
                Transition transition = new AutoTransition();
                transition.setDuration(300L);
                TransitionManager.beginDelayedTransition(viewGroup, transition);
            } catch (Exception e) {
                Analytics.getInstance().recordException(e);
            }
        }
        // The adapter is handed back its own current list, so the entries stay the same but every
        // row is bound again.
        FriendsAdapter adapter2 = this.friendsAdapter;
        if (adapter2 != null) {
            List data = adapter2.getData();
            Intrinsics.checkNotNull(data);
            adapter2.setNewData(data);
        }
        // In the default and plain sort orders, loadMoreEnd marks paging as finished for the
        // load-more footer; with a custom order this step is skipped.
        if (!customSortOrder) {
            FriendsAdapter adapter3 = this.friendsAdapter;
            if (adapter3 != null) {
                adapter3.loadMoreEnd();
            }
        }
        // invalidateOptionsMenu makes the host rebuild the menu and call onPrepareOptionsMenu
        // again, so the sort title catches up with sortOrder; with no activity attached the menu
        // is left as it is.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Shows the follower and following counts in the header and may post one of two tutorials.
     * Either text view may be absent, for example before the header exists, and then only its own
     * update is skipped.
     */
    public final void setFollowCounts(Integer followers, Integer following) {
        TextView textView;
        View view = this.headerView;
        TextView textView3 = null;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.friends_header_followers);
        } else {
            textView = null;
        }
        View view2 = this.headerView;
        if (view2 != null) {
            textView3 = (TextView) view2.findViewById(R.id.friends_header_following);
        }
        // Null followers writes 0 into both counts and returns before any tutorial check, whatever
        // following holds.
        if (followers == null) {
            if (textView != null) {
                textView.setText("0");
            }
            if (textView3 != null) {
                textView3.setText("0");
            }
            return;
        }
        if (textView != null) {
            textView.setText(followers.toString());
        }
        if (textView3 != null) {
            textView3.setText(String.valueOf(following));
        }
        // Tutorials are shown once each, after a short delay.
        if (following != null && following.intValue() == 0 && !PrefsStore.habitsPrefs.getBoolean("tutffa", false)) {
            // Example: followers 5 and following 0 with tutffa unset posts tutorial action 1 after
            // 1000 ms and sets the flag, so the next check skips tutorial action 0 even though
            // followers is above 0.
            this.followTutorialScheduled = true;
            DateTimeUtilsKt.postDelayed(1000, new FriendsTutorialAction(this, 1));
        }
        // Example: followers 5, following 3, tutffing unset and no tutorial scheduled earlier, so
        // only tutorial action 0 is posted, also after 1000 ms; followers 0 posts neither here.
        if (followers.intValue() > 0 && !this.followTutorialScheduled && !PrefsStore.habitsPrefs.getBoolean("tutffing", false)) {
            DateTimeUtilsKt.postDelayed(1000, new FriendsTutorialAction(this, 0));
        }
    }

    /**
     * Writes the header's status line, and only while the fragment is visible. Null means the
     * server was unreachable and shows that message, an empty string shows the no-status text, and
     * any other value is shown as given. Any exception, such as one from a null header, is
     * recorded through Analytics instead of being thrown.
     */
    public final void setStatus(String str) {
        if (isVisible()) {
            try {
                ViewGroup viewGroup = this.transitionRoot;
                Intrinsics.checkNotNull(viewGroup);
                Transition fade = new Fade();
                View header = this.headerView;
                Intrinsics.checkNotNull(header);
                // Limiting the fade to the header makes only the header's change animate within
                // transitionRoot.
                fade.addTarget(header);
                TransitionManager.beginDelayedTransition(viewGroup, fade);
                View view = this.headerView;
                TextView textView = view != null ? (TextView) view.findViewById(R.id.friends_header_status) : null;
                if (str == null) {
                    if (textView != null) {
                        textView.setText(getString(R.string.cannot_connect_to_the_server));
                    }
                } else if (str.equals("")) {
                    if (textView != null) {
                        textView.setText(getString(R.string.no_status_set));
                    }
                } else if (textView != null) {
                    textView.setText(str);
                }
            } catch (Exception e2) {
                Analytics.getInstance().recordException(e2);
            }
        }
    }

    /**
     * Sets the label of the status sheet's done button, the third view of the status binding.
     */
    public final void setDoneButtonText(String text) {
        SheetBinding sheetBinding = this.binding;
        Intrinsics.checkNotNull(sheetBinding);
        ((Button) ((CompanionsPartBinding) sheetBinding.statusSheet).third).setText(text);
    }

    /**
     * Fades the status sheet's edit field in over 300 ms and fills it with status; a null status
     * throws at the parameter check before any view is touched.
     */
    public final void showStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "status");
        YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(300L);
        SheetBinding sheetBinding = this.binding;
        Intrinsics.checkNotNull(sheetBinding);
        composer.playOn((AppCompatEditText) ((CompanionsPartBinding) sheetBinding.statusSheet).fourth);
        SheetBinding sheetBinding2 = this.binding;
        Intrinsics.checkNotNull(sheetBinding2);
        TextView appCompatEditText = (AppCompatEditText) ((CompanionsPartBinding) sheetBinding2.statusSheet).fourth;
        Intrinsics.checkNotNull(appCompatEditText);
        appCompatEditText.setText(str);
    }

    /**
     * Shows or hides the header button for pending follow requests; like setStatus, it acts only
     * while visible and records exceptions instead of throwing them.
     */
    public final void setPendingFollowRequests(int count) {
        if (isVisible()) {
            try {
                ViewGroup viewGroup = this.transitionRoot;
                Intrinsics.checkNotNull(viewGroup);
                Transition fade = new Fade();
                View header = this.headerView;
                Intrinsics.checkNotNull(header);
                fade.addTarget(header);
                TransitionManager.beginDelayedTransition(viewGroup, fade);
                View view = this.headerView;
                Intrinsics.checkNotNull(view);
                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.friends_header_pending_follow_requests);
                // Example: count 3 gives the you_have text, a space, 3, a space and the plural
                // pending_follow_requests text; count 1 uses the singular string; 0 or a negative
                // count hides the button.
                if (count > 0) {
                    materialButton.setVisibility(View.VISIBLE);
                    if (count == 1) {
                        materialButton.setText(getString(R.string.you_have) + " " + count + " "
                                + getString(R.string.pending_follow_request));
                    } else {
                        materialButton.setText(getString(R.string.you_have) + " " + count + " "
                                + getString(R.string.pending_follow_requests));
                    }
                    // The click listener is installed each time a positive count is shown,
                    // replacing the one set before.
                    materialButton.setOnClickListener(new FriendsClickListener(this, 11));
                    return;
                }
                if (materialButton != null) {
                    materialButton.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                Analytics.getInstance().recordException(e2);
            }
        }
    }

    /**
     * Puts the sharing-code sheet into its failure state: the generate-new button (fifth) and the
     * code field (third) fade in over 300 ms, the field shows the cannot-connect text, and the
     * buttons are reset.
     */
    public final void showSharingCodeError() {
        Techniques techniques = Techniques.FadeIn;
        // The button's fade is decelerated, while the field's fade below uses the composer's
        // default interpolation.
        YoYo.AnimationComposer composer = YoYo.with(techniques).duration(300L).interpolate(new DecelerateInterpolator());
        SheetBinding sheetBinding = this.binding;
        Intrinsics.checkNotNull(sheetBinding);
        composer.playOn((MaterialButton) ((CompanionsPartBinding) sheetBinding.sharingCodeSheet).fifth);
        YoYo.AnimationComposer composer2 = YoYo.with(techniques).duration(300L);
        SheetBinding sheetBinding2 = this.binding;
        Intrinsics.checkNotNull(sheetBinding2);
        composer2.playOn((AppCompatEditText) ((CompanionsPartBinding) sheetBinding2.sharingCodeSheet).third);
        SheetBinding sheetBinding3 = this.binding;
        Intrinsics.checkNotNull(sheetBinding3);
        ((MaterialButton) ((CompanionsPartBinding) sheetBinding3.sharingCodeSheet).fifth).setText(R.string.generate_new);
        SheetBinding sheetBinding4 = this.binding;
        Intrinsics.checkNotNull(sheetBinding4);
        ((AppCompatEditText) ((CompanionsPartBinding) sheetBinding4.sharingCodeSheet).third).setText(R.string.cannot_connect_to_the_server);
        SheetBinding sheetBinding5 = this.binding;
        Intrinsics.checkNotNull(sheetBinding5);
        ((MaterialButton) ((CompanionsPartBinding) sheetBinding5.sharingCodeSheet).fifth).setEnabled(true);
        SheetBinding sheetBinding6 = this.binding;
        Intrinsics.checkNotNull(sheetBinding6);
        ((MaterialButton) ((CompanionsPartBinding) sheetBinding6.sharingCodeSheet).fourth).setEnabled(false);
    }

    /**
     * Applies the result of an add-friend request to the add sheet and the list.
     */
    public final void onFriendAddResult(boolean added) {
        if (added) {
            SheetBinding sheetBinding = this.binding;
            Intrinsics.checkNotNull(sheetBinding);
            ((RecyclerView) ((CompanionsPartBinding) sheetBinding.content).second).setVisibility(View.VISIBLE);
            BottomSheetBehavior behavior = this.addFriendSheetBehavior;
            Intrinsics.checkNotNull(behavior);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            SheetBinding sheetBinding2 = this.binding;
            Intrinsics.checkNotNull(sheetBinding2);
            ((AppCompatEditText) ((AddFriendSheetBinding) sheetBinding2.addFriendSheet).second).setText("");
        } else {
            // On failure the sheet stays open with the typed text kept, and the add button fades
            // in again.
            YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn).duration(300L)
                    .interpolate(new DecelerateInterpolator());
            SheetBinding sheetBinding = this.binding;
            Intrinsics.checkNotNull(sheetBinding);
            composer.playOn((MaterialButton) ((AddFriendSheetBinding) sheetBinding.addFriendSheet).first);
        }
        SheetBinding sheetBinding3 = this.binding;
        Intrinsics.checkNotNull(sheetBinding3);
        ((MaterialButton) ((AddFriendSheetBinding) sheetBinding3.addFriendSheet).first).setEnabled(true);
        SheetBinding sheetBinding4 = this.binding;
        Intrinsics.checkNotNull(sheetBinding4);
        ((MaterialButton) ((AddFriendSheetBinding) sheetBinding4.addFriendSheet).first).setText(R.string.add);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.friendsAdapter = new FriendsAdapter();
        this.adapter = this.friendsAdapter;
        SheetBinding sheetBinding = this.binding;
        Intrinsics.checkNotNull(sheetBinding);
        ((RecyclerView) ((CompanionsPartBinding) sheetBinding.content).second).setAdapter(this.friendsAdapter);
        SheetBinding sheetBinding2 = this.binding;
        Intrinsics.checkNotNull(sheetBinding2);
        ((RecyclerView) ((CompanionsPartBinding) sheetBinding2.content).second).addItemDecoration(new FirstItemSpacingDecoration());
        SheetBinding sheetBinding3 = this.binding;
        Intrinsics.checkNotNull(sheetBinding3);
        RecyclerView recyclerView2 = (RecyclerView) ((CompanionsPartBinding) sheetBinding3.content).second;
        Intrinsics.checkNotNull(getActivity());
        // The list gets a vertical LinearLayoutManager built on the activity, and
        // bindToRecyclerView then ties the adapter to this same RecyclerView.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        FriendsAdapter adapter = this.friendsAdapter;
        if (adapter != null) {
            SheetBinding sheetBinding4 = this.binding;
            Intrinsics.checkNotNull(sheetBinding4);
            adapter.bindToRecyclerView((RecyclerView) ((CompanionsPartBinding) sheetBinding4.content).second);
        }
        SheetBinding sheetBinding5 = this.binding;
        Intrinsics.checkNotNull(sheetBinding5);
        FloatingActionButton floatingActionButton = (FloatingActionButton) ((CompanionsPartBinding) sheetBinding5.content).first;
        FragmentActivity activity = getActivity();
        IconBuilder iconBuilder = new IconBuilder(activity);
        iconBuilder.icon = IconType.FAB_MENU;
        iconBuilder.color(getResources().getColor(R.color.secondaryTextColor));
        iconBuilder.sizeDp(30);
        // The FAB icon is drawn by IconBuilder as the FAB_MENU icon at 30 dp in the secondary text
        // color.
        floatingActionButton.setImageDrawable(iconBuilder.build());
        SheetBinding sheetBinding6 = this.binding;
        Intrinsics.checkNotNull(sheetBinding6);
        ((FloatingActionButton) ((CompanionsPartBinding) sheetBinding6.content).first).setOnClickListener(new FriendsClickListener(this, 0));
        SheetBinding sheetBinding7 = this.binding;
        Intrinsics.checkNotNull(sheetBinding7);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding7.content).fourth;
        int[] colors = new int[2];
        FragmentActivity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        colors[0] = DateTimeUtilsKt.resolveThemeAttribute(activity2, R.attr.colorPrimary);
        FragmentActivity activity3 = getActivity();
        Intrinsics.checkNotNull(activity3);
        colors[1] = DateTimeUtilsKt.resolveThemeAttribute(activity3, R.attr.colorAccent);
        // The pull-to-refresh spinner uses the theme's primary and accent colors, both read from
        // the activity's theme.
        swipeRefreshLayout.setColorSchemeColors(colors);
        SheetBinding sheetBinding8 = this.binding;
        Intrinsics.checkNotNull(sheetBinding8);
        ((SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding8.content).fourth).setOnRefreshListener(new FriendsListener(this));
        SheetBinding sheetBinding9 = this.binding;
        Intrinsics.checkNotNull(sheetBinding9);
        ((RecyclerView) ((CompanionsPartBinding) sheetBinding9.content).second).addOnScrollListener(new FabScrollListener(this));
        FriendOrderDragListener orderDragListener = new FriendOrderDragListener(this, 2);
        FriendsAdapter adapter2 = this.friendsAdapter;
        // Reordering uses an ItemTouchHelper driven by ItemDragAndSwipeCallback on the adapter;
        // the helper must be attached to the list before dragging is enabled on the adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter2));
        SheetBinding sheetBinding10 = this.binding;
        Intrinsics.checkNotNull(sheetBinding10);
        itemTouchHelper.attachToRecyclerView((RecyclerView) ((CompanionsPartBinding) sheetBinding10.content).second);
        FriendsAdapter adapter3 = this.friendsAdapter;
        if (adapter3 != null) {
            // Dragging is bound to each row's friends_row_drag_button view, and false switches off
            // starting a drag with a long press.
            adapter3.enableDragItem(itemTouchHelper, R.id.friends_row_drag_button, false);
        }
        FriendsAdapter adapter4 = this.friendsAdapter;
        if (adapter4 != null) {
            // orderDragListener, built just above, receives the adapter's drag events from here
            // on.
            adapter4.setOnItemDragListener(orderDragListener);
        }
        // The header is attached to a fresh ConstraintLayout, which becomes the header view.
        LayoutInflater layoutInflater = getLayoutInflater();
        FragmentActivity requireActivity = requireActivity();
        View header = layoutInflater.inflate(R.layout.view_friends_follower_header, new ConstraintLayout(requireActivity));
        // headerView keeps the wrapping ConstraintLayout, so later findViewById calls on it search
        // the inflated header inside.
        this.headerView = header;
        FriendsAdapter adapter5 = this.friendsAdapter;
        if (adapter5 != null) {
            // The header sits above the friend rows as the adapter's header view.
            adapter5.addHeaderView(header);
        }
        FriendsAdapter adapter6 = this.friendsAdapter;
        if (adapter6 != null) {
            adapter6.setOnItemChildClickListener(new FriendsListener(this));
        }
        View view = this.headerView;
        if (view != null) {
            View textView = (TextView) view.findViewById(R.id.friends_header_followers);
            if (textView != null) {
                // Tapping the followers count gets its own click listener; the following count
                // gets none here.
                textView.setOnClickListener(new FriendsClickListener(this, 12));
            }
        }
        FriendsAdapter adapter7 = this.friendsAdapter;
        if (adapter7 != null) {
            adapter7.setEnableLoadMore(true);
        }
        FriendsAdapter adapter8 = this.friendsAdapter;
        if (adapter8 != null) {
            // Load-more is switched on with FriendsLoadMoreView as its footer view.
            adapter8.setLoadMoreView(new FriendsLoadMoreView());
        }
        FriendsAdapter adapter9 = this.friendsAdapter;
        if (adapter9 != null) {
            FriendsListener friendsListener = new FriendsListener(this);
            SheetBinding sheetBinding11 = this.binding;
            Intrinsics.checkNotNull(sheetBinding11);
            // The load-more listener is registered together with the list it watches.
            adapter9.setOnLoadMoreListener(friendsListener, (RecyclerView) ((CompanionsPartBinding) sheetBinding11.content).second);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        if (DateTimeUtilsKt.hasUserData()) {
            menuInflater.inflate(R.menu.friends_menu, menu);
        } else {
            menuInflater.inflate(R.menu.empty_menu, menu);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.coordinator_friends, viewGroup, false);
        // Each missing view fails with the resource name of the id that was looked up last.
        int missingId = R.id.bg;
        View background = ViewBindings.findChildViewById(inflate, R.id.bg);
        // The labeled block holds the whole lookup chain: success returns from inside it; a
        // missing top-level view leaves it, by break or by a failed if, and reaches the final
        // throw, which reports missingId; a missing child throws at once with its sheet's own id
        // variable and that sheet's resources.
        missing:
        {
            if (background != null) {
                missingId = R.id.bottom_sheet_friends_add;
                View addSheet = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_friends_add);
                if (addSheet != null) {
                    int addSheetMissingId = R.id.dialog_friend_add_add_button;
                    MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(addSheet, R.id.dialog_friend_add_add_button);
                    if (addButton != null) {
                        addSheetMissingId = R.id.dialog_friend_add_companion_edit_text;
                        AppCompatEditText companionEditText = (AppCompatEditText) ViewBindings.findChildViewById(addSheet, R.id.dialog_friend_add_companion_edit_text);
                        if (companionEditText != null) {
                            addSheetMissingId = R.id.dialog_friend_add_share_image_button;
                            MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(addSheet, R.id.dialog_friend_add_share_image_button);
                            if (shareButton != null) {
                                NestedScrollView addSheetScroll = (NestedScrollView) addSheet;
                                // The add binding holds the add button, the friend field, the
                                // share button and the sheet's NestedScrollView, and elsewhere
                                // this class reads the button as first and the field as second.
                                AddFriendSheetBinding editTextHolder = new AddFriendSheetBinding(addButton, companionEditText, shareButton, addSheetScroll, 5);
                                missingId = R.id.bottom_sheet_friends_change_status;
                                View statusSheet = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_friends_change_status);
                                if (statusSheet != null) {
                                    NestedScrollView statusSheetScroll = (NestedScrollView) statusSheet;
                                    int statusSheetMissingId = R.id.friends_bottom_sheet_status_close_image_button;
                                    MaterialButton statusCloseButton = (MaterialButton) ViewBindings.findChildViewById(statusSheet, R.id.friends_bottom_sheet_status_close_image_button);
                                    if (statusCloseButton != null) {
                                        statusSheetMissingId = R.id.friends_bottom_sheet_status_done_button;
                                        Button statusDoneButton = (Button) ViewBindings.findChildViewById(statusSheet, R.id.friends_bottom_sheet_status_done_button);
                                        if (statusDoneButton != null) {
                                            statusSheetMissingId = R.id.friends_bottom_sheet_status_edit_text;
                                            AppCompatEditText statusEditText = (AppCompatEditText) ViewBindings.findChildViewById(statusSheet, R.id.friends_bottom_sheet_status_edit_text);
                                            if (statusEditText != null) {
                                                statusSheetMissingId = R.id.friends_bottom_sheet_status_letter_count;
                                                TextView letterCount = (TextView) ViewBindings.findChildViewById(statusSheet, R.id.friends_bottom_sheet_status_letter_count);
                                                if (letterCount != null) {
                                                    // Elsewhere this class reads the status binding's
                                                    // views back in constructor order: third is the done
                                                    // button, fourth the edit field and fifth the letter
                                                    // counter.
                                                    CompanionsPartBinding statusBinding = new CompanionsPartBinding(statusSheetScroll, statusCloseButton, statusDoneButton, statusEditText, letterCount, 2);
                                                    missingId = R.id.bottom_sheet_friends_fab_menu;
                                                    View fabMenu = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_friends_fab_menu);
                                                    if (fabMenu != null) {
                                                        int fabMenuMissingId = R.id.friends_bottom_sheet_add_friend;
                                                        LinearLayout addFriendItem = (LinearLayout) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_add_friend);
                                                        if (addFriendItem != null) {
                                                            fabMenuMissingId = R.id.friends_bottom_sheet_add_friend_image;
                                                            ImageView addFriendImage = (ImageView) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_add_friend_image);
                                                            if (addFriendImage != null) {
                                                                fabMenuMissingId = R.id.friends_bottom_sheet_change_sort_order;
                                                                LinearLayout sortOrderItem = (LinearLayout) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_change_sort_order);
                                                                if (sortOrderItem != null) {
                                                                    fabMenuMissingId = R.id.friends_bottom_sheet_change_sort_order_image;
                                                                    ImageView sortOrderImage = (ImageView) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_change_sort_order_image);
                                                                    if (sortOrderImage != null) {
                                                                        fabMenuMissingId = R.id.friends_bottom_sheet_change_status;
                                                                        LinearLayout changeStatusItem = (LinearLayout) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_change_status);
                                                                        if (changeStatusItem != null) {
                                                                            fabMenuMissingId = R.id.friends_bottom_sheet_change_status_image;
                                                                            ImageView changeStatusImage = (ImageView) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_change_status_image);
                                                                            if (changeStatusImage != null) {
                                                                                // The FAB menu's root view is cast to a
                                                                                // MaterialCardView and passed to FabMenuBinding
                                                                                // together with its four items and their images.
                                                                                MaterialCardView fabMenuCard = (MaterialCardView) fabMenu;
                                                                                fabMenuMissingId = R.id.friends_bottom_sheet_get_code;
                                                                                LinearLayout getCodeItem = (LinearLayout) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_get_code);
                                                                                if (getCodeItem != null) {
                                                                                    fabMenuMissingId = R.id.friends_bottom_sheet_get_code_image;
                                                                                    ImageView getCodeImage = (ImageView) ViewBindings.findChildViewById(fabMenu, R.id.friends_bottom_sheet_get_code_image);
                                                                                    if (getCodeImage != null) {
                                                                                        FabMenuBinding fabMenuBinding = new FabMenuBinding(fabMenuCard, addFriendItem, addFriendImage,
                                                                                                sortOrderItem, sortOrderImage, changeStatusItem, changeStatusImage,
                                                                                                getCodeItem, getCodeImage);
                                                                                        missingId = R.id.bottom_sheet_friends_sharing_code;
                                                                                        View sharingSheet = ViewBindings.findChildViewById(inflate, R.id.bottom_sheet_friends_sharing_code);
                                                                                        if (sharingSheet != null) {
                                                                                            NestedScrollView sharingSheetScroll = (NestedScrollView) sharingSheet;
                                                                                            int sharingSheetMissingId = R.id.friends_bottom_sheet_sharing_close_image_button;
                                                                                            MaterialButton sharingCloseButton = (MaterialButton) ViewBindings.findChildViewById(sharingSheet, R.id.friends_bottom_sheet_sharing_close_image_button);
                                                                                            if (sharingCloseButton != null) {
                                                                                                sharingSheetMissingId = R.id.friends_bottom_sheet_sharing_code_edit_text;
                                                                                                AppCompatEditText sharingCodeEditText = (AppCompatEditText) ViewBindings.findChildViewById(sharingSheet, R.id.friends_bottom_sheet_sharing_code_edit_text);
                                                                                                if (sharingCodeEditText != null) {
                                                                                                    sharingSheetMissingId = R.id.friends_bottom_sheet_sharing_copy_button;
                                                                                                    MaterialButton copyButton = (MaterialButton) ViewBindings.findChildViewById(sharingSheet, R.id.friends_bottom_sheet_sharing_copy_button);
                                                                                                    if (copyButton != null) {
                                                                                                        sharingSheetMissingId = R.id.friends_bottom_sheet_sharing_gen_new_button;
                                                                                                        MaterialButton genNewButton = (MaterialButton) ViewBindings.findChildViewById(sharingSheet, R.id.friends_bottom_sheet_sharing_gen_new_button);
                                                                                                        if (genNewButton != null) {
                                                                                                            // Read back in the same order: in the sharing
                                                                                                            // binding, third is the code field, fourth the copy
                                                                                                            // button and fifth the generate-new button.
                                                                                                            CompanionsPartBinding sharingBinding = new CompanionsPartBinding(sharingSheetScroll, sharingCloseButton, sharingCodeEditText, copyButton, genNewButton, 3);
                                                                                                            missingId = R.id.fragment_friends;
                                                                                                            View content = ViewBindings.findChildViewById(inflate, R.id.fragment_friends);
                                                                                                            if (content != null) {
                                                                                                                int contentMissingId = R.id.friends_fab;
                                                                                                                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(content, R.id.friends_fab);
                                                                                                                if (floatingActionButton != null) {
                                                                                                                    contentMissingId = R.id.friends_recycler_view;
                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(content, R.id.friends_recycler_view);
                                                                                                                    if (recyclerView != null) {
                                                                                                                        contentMissingId = R.id.friends_sign_in_text_view;
                                                                                                                        TextView signInText = (TextView) ViewBindings.findChildViewById(content, R.id.friends_sign_in_text_view);
                                                                                                                        if (signInText != null) {
                                                                                                                            contentMissingId = R.id.friends_swipe_refresh_layout;
                                                                                                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(content, R.id.friends_swipe_refresh_layout);
                                                                                                                            if (swipeRefreshLayout != null) {
                                                                                                                                contentMissingId = R.id.friends_try_again_button;
                                                                                                                                Button tryAgainButton = (Button) ViewBindings.findChildViewById(content, R.id.friends_try_again_button);
                                                                                                                                if (tryAgainButton != null) {
                                                                                                                                    ConstraintLayout contentLayout = (ConstraintLayout) content;
                                                                                                                                    // In the content binding, first is the FAB, second
                                                                                                                                    // the list, third the sign-in text, fourth the
                                                                                                                                    // swipe-refresh layout and fifth the try-again
                                                                                                                                    // button, which onStart reuses as a sign-in button.
                                                                                                                                    CompanionsPartBinding contentBinding = new CompanionsPartBinding(floatingActionButton, recyclerView, signInText,
                                                                                                                                            swipeRefreshLayout, tryAgainButton, 4);
                                                                                                                                    this.binding = new SheetBinding((CoordinatorLayout) inflate, background,
                                                                                                                                            editTextHolder, statusBinding, fabMenuBinding, sharingBinding, contentBinding);
                                                                                                                                    // transitionRoot is the container, not the inflated
                                                                                                                                    // root, so the delayed transitions cover the parent
                                                                                                                                    // this fragment's view is placed in.
                                                                                                                                    this.transitionRoot = viewGroup;
                                                                                                                                    // setHasOptionsMenu makes the host call this
                                                                                                                                    // fragment's options-menu callbacks.
                                                                                                                                    setHasOptionsMenu(true);
                                                                                                                                    SheetBinding sheetBinding = this.binding;
                                                                                                                                    Intrinsics.checkNotNull(sheetBinding);
                                                                                                                                    // The returned view is the CoordinatorLayout stored
                                                                                                                                    // as the binding's root, the same view that was
                                                                                                                                    // inflated.
                                                                                                                                    return (CoordinatorLayout) sheetBinding.root;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                // Reached when any child of the content view is
                                                                                                                // missing; the message names whichever id
                                                                                                                // contentMissingId held last.
                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(contentMissingId)));
                                                                                                            }
                                                                                                            // A missing content view itself leaves the block,
                                                                                                            // and the final throw reports fragment_friends.
                                                                                                            break missing;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // Reached when any child of the sharing sheet is
                                                                                            // missing; the message names sharingSheetMissingId.
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(sharingSheet.getResources().getResourceName(sharingSheetMissingId)));
                                                                                        }
                                                                                        break missing;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached when any item or image of the FAB menu is
                                                        // missing; the message names fabMenuMissingId.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(fabMenu.getResources().getResourceName(fabMenuMissingId)));
                                                    }
                                                    break missing;
                                                }
                                            }
                                        }
                                    }
                                    // Reached when any child of the status sheet is missing; the
                                    // message names statusSheetMissingId.
                                    throw new NullPointerException("Missing required view with ID: ".concat(statusSheet.getResources().getResourceName(statusSheetMissingId)));
                                }
                                break missing;
                            }
                        }
                    }
                    // Reached when any child of the add sheet is missing; the message names
                    // addSheetMissingId.
                    throw new NullPointerException("Missing required view with ID: ".concat(addSheet.getResources().getResourceName(addSheetMissingId)));
                }
            }
        }
        // Example: when R.id.bg is absent, the message is the fixed prefix followed by that id's
        // full resource name, looked up through the inflated view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // After the view is torn down the binding is dropped, so the views are not held past it;
        // any later method that asserts binding throws.
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            MainSection mainSection = ScreenChangedEvent.mode;
            ScreenChangedEvent.mode = MainSection.FRIENDS;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (!PasswordFragment.fingerprintAvailable) {
            int itemId = menuItem.getItemId();
            FriendsLoader friendsLoader = this.loader;
            if (itemId == R.id.friends_refresh_entries) {
                // Refresh runs only when a non-empty value is stored under un; it resets sortOrder
                // to 0 before loading with 0.
                if (!PrefsStore.getString("un", "", "com.meldero.habits").equals("")) {
                    this.sortOrder = 0;
                    friendsLoader.load(0, false);
                }
            } else if (menuItem.getItemId() == R.id.menu_friends_sort_asc) {
                // With a custom order in place, ascending first shows a warning dialog: cancel
                // dismisses it, and continue is handled by FriendsDialogClickListener; sortOrder
                // is not changed here.
                if (customSortOrder) {
                    Context context = getContext();
                    Intrinsics.checkNotNull(context);
                    AlertDialog.Builder dataHolder = new AlertDialog.Builder(context);
                    dataHolder.setTitle(R.string.warning);
                    dataHolder.setMessage(R.string.custom_sort_order_warning);
                    DismissClickListener dismissClickListener = new DismissClickListener(1);
                    dataHolder.setNegativeButton(R.string.cancel, dismissClickListener);
                    dataHolder.setPositiveButton(R.string.continue_text, new FriendsDialogClickListener(this, 1));
                    dataHolder.create().show();
                } else {
                    // Without a custom order the change is immediate: sortOrder is stored before
                    // the load, so the next menu preparation shows the ascending title.
                    this.sortOrder = 1;
                    friendsLoader.load(1, false);
                }
            } else if (menuItem.getItemId() == R.id.menu_friends_sort_desc) {
                // Descending follows the same two paths, with 2 in place of 1.
                if (customSortOrder) {
                    Context context2 = getContext();
                    Intrinsics.checkNotNull(context2);
                    AlertDialog.Builder dataHolder2 = new AlertDialog.Builder(context2);
                    dataHolder2.setTitle(R.string.warning);
                    dataHolder2.setMessage(R.string.custom_sort_order_warning);
                    DismissClickListener dismissClickListener2 = new DismissClickListener(1);
                    dataHolder2.setNegativeButton(R.string.cancel, dismissClickListener2);
                    dataHolder2.setPositiveButton(R.string.continue_text, new FriendsDialogClickListener(this, 2));
                    dataHolder2.create().show();
                } else {
                    this.sortOrder = 2;
                    friendsLoader.load(2, false);
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.friends_sort);
        int order = this.sortOrder;
        if (order == 0) {
            if (findItem != null) {
                findItem.setTitle(getString(R.string.sort));
            }
        } else if (order == 1) {
            if (findItem != null) {
                findItem.setTitle(getString(R.string.ascending));
            }
        } else if (order == 2 && findItem != null) {
            findItem.setTitle(getString(R.string.descending));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Only a fragment that is visible claims FRIENDS as the current section here; a hidden one
        // claims it later in onHiddenChanged when shown.
        if (isVisible()) {
            MainSection mainSection = ScreenChangedEvent.mode;
            ScreenChangedEvent.mode = MainSection.FRIENDS;
        }
        if (DateTimeUtilsKt.hasUserData()) {
            Intrinsics.checkNotNull(this.binding);
            SheetBinding sheetBinding = this.binding;
            Intrinsics.checkNotNull(sheetBinding);
            ((RecyclerView) ((CompanionsPartBinding) sheetBinding.content).second).setVisibility(View.VISIBLE);
            SheetBinding sheetBinding2 = this.binding;
            Intrinsics.checkNotNull(sheetBinding2);
            ((Button) ((CompanionsPartBinding) sheetBinding2.content).fifth).setVisibility(View.GONE);
            SheetBinding sheetBinding3 = this.binding;
            Intrinsics.checkNotNull(sheetBinding3);
            ((TextView) ((CompanionsPartBinding) sheetBinding3.content).third).setVisibility(View.GONE);
            this.loader.load(0, false);
        } else {
            ViewGroup viewGroup = this.transitionRoot;
            Intrinsics.checkNotNull(viewGroup);
            // The fade begins before the visibility changes below, so they all animate together.
            TransitionManager.beginDelayedTransition(viewGroup, new Fade());
            Intrinsics.checkNotNull(this.binding);
            SheetBinding sheetBinding4 = this.binding;
            Intrinsics.checkNotNull(sheetBinding4);
            ((RecyclerView) ((CompanionsPartBinding) sheetBinding4.content).second).setVisibility(View.GONE);
            SheetBinding sheetBinding5 = this.binding;
            Intrinsics.checkNotNull(sheetBinding5);
            ((Button) ((CompanionsPartBinding) sheetBinding5.content).fifth).setVisibility(View.VISIBLE);
            SheetBinding sheetBinding6 = this.binding;
            Intrinsics.checkNotNull(sheetBinding6);
            ((Button) ((CompanionsPartBinding) sheetBinding6.content).fifth).setText(getString(R.string.sign_in));
            SheetBinding sheetBinding7 = this.binding;
            Intrinsics.checkNotNull(sheetBinding7);
            ((Button) ((CompanionsPartBinding) sheetBinding7.content).fifth).setOnClickListener(new FriendsClickListener(this, 13));
            SheetBinding sheetBinding8 = this.binding;
            Intrinsics.checkNotNull(sheetBinding8);
            ((TextView) ((CompanionsPartBinding) sheetBinding8.content).third).setVisibility(View.VISIBLE);
            SheetBinding sheetBinding9 = this.binding;
            Intrinsics.checkNotNull(sheetBinding9);
            ((TextView) ((CompanionsPartBinding) sheetBinding9.content).third).setText(R.string.please_sign_in_to_view_and_share_streaks);
            SheetBinding sheetBinding10 = this.binding;
            Intrinsics.checkNotNull(sheetBinding10);
            ((FloatingActionButton) ((CompanionsPartBinding) sheetBinding10.content).first).hide();
            SheetBinding sheetBinding11 = this.binding;
            Intrinsics.checkNotNull(sheetBinding11);
            ((SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding11.content).fourth).setVisibility(View.GONE);
        }
        // The menu is rebuilt so onCreateOptionsMenu can choose between friends_menu and
        // empty_menu for the current sign-in state.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // When the fragment stops, ScreenTracker is told to cancel what it holds under the friends
        // tag.
        ScreenTracker.cancelTag("friends");
    }
}
