/*
 * Performs the friends screen's UI updates and request starts, chosen by kind. FriendsCallback
 * posts these through postOnMainThread, so they run as posted work rather than inside the network
 * callback. Most kinds reach views through owner.fragment.binding. They cast its listLayout to
 * CompanionsPartBinding for the list and its addLayout to AddFriendSheetBinding for the add
 * button, and Intrinsics.checkNotNull throws when the binding is null. Kinds 7, 11 and 13 start
 * ApiClient requests whose FriendsCallback results post further kinds of this class. The static
 * FriendsFragment.customSortOrder flag is shared with the fragment and cleared in the error
 * branch.
 */
package app.friends;

import android.view.View;
import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sheet.SheetBinding;
import kotlin.jvm.functions.Function0;
import sheets.AddFriendSheetBinding;
import holders.CompanionsPartBinding;
import icons.IconBuilder;
import icons.IconType;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import app.network.ApiClient;

import okhttp3.OkHttpClient;

import meldero.com.habitcontrol.R;

public final class FriendsUiAction implements Function0 {

    /**
     * Values 0 to 15 have their own branches. Any other value takes the default branch, including
     * the 16 posted when the first list load returns 204.
     */
    public final int kind;
    /**
     * Gives access to the fragment, with its binding and adapter, and to the context used for
     * strings.
     */
    public final FriendsLoader owner;

    public FriendsUiAction(FriendsLoader friendsLoader, int kind) {
        this.kind = kind;
        this.owner = friendsLoader;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FriendsFragment friendsFragment = this.owner.fragment;
                // The error view is built only while isResumed() is true. Otherwise this kind
                // changes nothing.
                if (friendsFragment.isResumed()) {
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((SwipeRefreshLayout) ((CompanionsPartBinding) friendsFragment.binding.listLayout).swipeRefresh).setRefreshing(false);
                    ViewGroup viewGroup = friendsFragment.transitionRoot;
                    Intrinsics.checkNotNull(viewGroup);
                    // The transition is started before the text and visibility changes, so
                    // AutoTransition captures the old layout and animates to the new one.
                    TransitionManager.beginDelayedTransition(viewGroup, new AutoTransition());
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((TextView) ((CompanionsPartBinding) friendsFragment.binding.listLayout).messageText).setText(R.string.cannot_connect_to_the_server);
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((TextView) ((CompanionsPartBinding) friendsFragment.binding.listLayout).messageText).setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((Button) ((CompanionsPartBinding) friendsFragment.binding.listLayout).actionButton).setVisibility(View.VISIBLE);
                    // The action button is reused: here it gets the try-again text and
                    // FriendsClickListener kind 8, and the default branch hides it again.
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((Button) ((CompanionsPartBinding) friendsFragment.binding.listLayout).actionButton).setText(friendsFragment.getString(R.string.try_again));
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((Button) ((CompanionsPartBinding) friendsFragment.binding.listLayout).actionButton).setOnClickListener(new FriendsClickListener(friendsFragment, 8));
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((RecyclerView) ((CompanionsPartBinding) friendsFragment.binding.listLayout).recyclerView).setVisibility(View.GONE);
                    Intrinsics.checkNotNull(friendsFragment.binding);
                    ((FloatingActionButton) ((CompanionsPartBinding) friendsFragment.binding.listLayout).fab).hide();
                    // When the static customSortOrder flag is set, it is cleared and the FAB icon
                    // is rebuilt as FAB_MENU at 30 dp in the secondary text color. The FAB is then
                    // hidden again and swipe refresh is re-enabled.
                    if (FriendsFragment.customSortOrder) {
                        FriendsFragment.customSortOrder = false;
                        Intrinsics.checkNotNull(friendsFragment.binding);
                        FloatingActionButton floatingActionButton = (FloatingActionButton) ((CompanionsPartBinding) friendsFragment.binding.listLayout).fab;
                        FragmentActivity activity = friendsFragment.getActivity();
                        IconBuilder iconBuilder = new IconBuilder(activity);
                        iconBuilder.icon = IconType.FAB_MENU;
                        iconBuilder.color(friendsFragment.getResources().getColor(R.color.secondaryTextColor));
                        iconBuilder.sizeDp(30);
                        floatingActionButton.setImageDrawable(iconBuilder.build());
                        Intrinsics.checkNotNull(friendsFragment.binding);
                        ((FloatingActionButton) ((CompanionsPartBinding) friendsFragment.binding.listLayout).fab).hide();
                        Intrinsics.checkNotNull(friendsFragment.binding);
                        ((SwipeRefreshLayout) ((CompanionsPartBinding) friendsFragment.binding.listLayout).swipeRefresh).setEnabled(true);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Posted when the followers request fails (FriendsCallback kind 5). Passes null
                // for both follow counts.
                this.owner.fragment.setFollowCounts(null, null);
                return Unit.INSTANCE;
            case 2:
                BaseQuickAdapter adapter = this.owner.fragment.adapter;
                // The adapter may not exist yet, so load-more failure is reported only when it
                // does. Kind 5 applies the same check before loadMoreEnd.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                return Unit.INSTANCE;
            case 3:
                // Passes null as the status after the /users/status/ request fails
                // (FriendsCallback kind 2).
                this.owner.fragment.setStatus(null);
                return Unit.INSTANCE;
            case 4:
                FriendsFragment friendsFragment7 = this.owner.fragment;
                // The string comes from owner.context. Kinds 10 and 12 show the same connection
                // message.
                String message = this.owner.context.getString(R.string.cannot_connect_to_the_server);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                friendsFragment7.showToast(message);
                return Unit.INSTANCE;
            case 5:
                BaseQuickAdapter adapter2 = this.owner.fragment.adapter;
                if (adapter2 != null) {
                    adapter2.loadMoreEnd();
                }
                return Unit.INSTANCE;
            case 6:
                this.owner.fragment.setPendingFollowRequests(0);
                return Unit.INSTANCE;
            case 7:
                OkHttpClient okHttpClient = ApiClient.client;
                // Requests /users/status/ under the "friends" tag. FriendsCallback kind 1 sets the
                // status text on success, and kind 2 posts kind 3 here on failure.
                ApiClient.request("/users/status/", "friends", new FriendsCallback(this.owner, 1), new FriendsCallback(this.owner, 2), true);
                return Unit.INSTANCE;
            case 8:
                FriendsFragment friendsFragment2 = this.owner.fragment;
                // Disables the add button, animates it with FadeInUp over 300 ms and labels it
                // with the verifying string plus "...". Kind 14 reverses all three.
                SheetBinding viewBinding = friendsFragment2.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((MaterialButton) ((AddFriendSheetBinding) viewBinding.addLayout).button).setEnabled(false);
                YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.FadeInUp).duration(300L).interpolate(new DecelerateInterpolator());
                SheetBinding viewBinding2 = friendsFragment2.binding;
                Intrinsics.checkNotNull(viewBinding2);
                animationComposer.playOn((MaterialButton) ((AddFriendSheetBinding) viewBinding2.addLayout).button);
                SheetBinding viewBinding3 = friendsFragment2.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((MaterialButton) ((AddFriendSheetBinding) viewBinding3.addLayout).button).setText(friendsFragment2.getString(R.string.verifying) + "...");
                return Unit.INSTANCE;
            case 9:
                // Kinds 9 and 15 both reset the sharing code views. They are posted after
                // different failures: FriendsCallback kinds 11 and 13.
                this.owner.fragment.resetSharingCodeViews();
                return Unit.INSTANCE;
            case 10:
                FriendsFragment friendsFragment3 = this.owner.fragment;
                Context context = this.owner.context;
                // Restores the done button text before showing the connection-error toast. This is
                // posted when FriendsCallback kind 7 fails.
                String done = context.getString(R.string.done);
                Intrinsics.checkNotNullExpressionValue(done, "getString(...)");
                friendsFragment3.setDoneButtonText(done);
                FriendsFragment friendsFragment4 = this.owner.fragment;
                String message2 = context.getString(R.string.cannot_connect_to_the_server);
                Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                friendsFragment4.showToast(message2);
                return Unit.INSTANCE;
            case 11:
                OkHttpClient okHttpClient2 = ApiClient.client;
                // Requests /accounts/followers/. FriendsCallback kind 4 passes the parsed data to
                // ThunkTask, and kind 5 clears the follow counts on failure.
                ApiClient.request("/accounts/followers/", "friends", new FriendsCallback(this.owner, 4), new FriendsCallback(this.owner, 5), true);
                return Unit.INSTANCE;
            case 12:
                FriendsFragment friendsFragment8 = this.owner.fragment;
                String message3 = this.owner.context.getString(R.string.cannot_connect_to_the_server);
                Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                friendsFragment8.showToast(message3);
                return Unit.INSTANCE;
            case 13:
                OkHttpClient okHttpClient3 = ApiClient.client;
                // Requests the pending follower count. FriendsCallback kind 18 posts the count, or
                // zero on 204. AccountCallback kind 0 only null-checks a failure, so a failed
                // request leaves the display unchanged.
                ApiClient.request("/accounts/followers/pending/count/", "friends", new FriendsCallback(this.owner, 18), new AccountCallback(0), true);
                return Unit.INSTANCE;
            case 14:
                FriendsFragment friendsFragment5 = this.owner.fragment;
                // Posted after an add fails (FriendsCallback kind 15). Re-enables the button,
                // fades it in over 300 ms and restores the add label.
                SheetBinding viewBinding7 = friendsFragment5.binding;
                Intrinsics.checkNotNull(viewBinding7);
                ((MaterialButton) ((AddFriendSheetBinding) viewBinding7.addLayout).button).setEnabled(true);
                YoYo.AnimationComposer animationComposer2 = YoYo.with(Techniques.FadeIn).duration(300L).interpolate(new DecelerateInterpolator());
                SheetBinding viewBinding8 = friendsFragment5.binding;
                Intrinsics.checkNotNull(viewBinding8);
                animationComposer2.playOn((MaterialButton) ((AddFriendSheetBinding) viewBinding8.addLayout).button);
                SheetBinding viewBinding9 = friendsFragment5.binding;
                Intrinsics.checkNotNull(viewBinding9);
                ((MaterialButton) ((AddFriendSheetBinding) viewBinding9.addLayout).button).setText(R.string.add);
                return Unit.INSTANCE;
            case 15:
                this.owner.fragment.resetSharingCodeViews();
                return Unit.INSTANCE;
            default:
                FriendsFragment friendsFragment6 = this.owner.fragment;
                // Unlike kind 0, there is no isResumed guard. A null binding throws here, before
                // the try block. Failures inside the try are recorded to Analytics, and the
                // remaining view changes are skipped.
                Intrinsics.checkNotNull(friendsFragment6.binding);
                SheetBinding viewBinding10 = friendsFragment6.binding;
                Intrinsics.checkNotNull(viewBinding10);
                ((SwipeRefreshLayout) ((CompanionsPartBinding) viewBinding10.listLayout).swipeRefresh).setRefreshing(false);
                try {
                    ViewGroup viewGroup2 = friendsFragment6.transitionRoot;
                    Intrinsics.checkNotNull(viewGroup2);
                    // The transition animates hiding the action button and message and showing the
                    // list and FAB, the reverse of the kind 0 error view.
                    TransitionManager.beginDelayedTransition(viewGroup2, new AutoTransition());
                    Intrinsics.checkNotNull(friendsFragment6.binding);
                    ((Button) ((CompanionsPartBinding) friendsFragment6.binding.listLayout).actionButton).setVisibility(View.GONE);
                    Intrinsics.checkNotNull(friendsFragment6.binding);
                    ((RecyclerView) ((CompanionsPartBinding) friendsFragment6.binding.listLayout).recyclerView).setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNull(friendsFragment6.binding);
                    ((TextView) ((CompanionsPartBinding) friendsFragment6.binding.listLayout).messageText).setVisibility(View.GONE);
                    Intrinsics.checkNotNull(friendsFragment6.binding);
                    ((FloatingActionButton) ((CompanionsPartBinding) friendsFragment6.binding.listLayout).fab).show();
                } catch (Exception e) {
                    Analytics.getInstance().recordException(e);
                }
                return Unit.INSTANCE;
        }
    }
}
