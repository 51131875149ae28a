/*
 * Reacts to taps on one feed row, picking the action from the kind number fixed at construction: 0
 * upvotes, 1 downvotes, 2 edits, 3 bookmarks, 4 opens the overflow menu, 5 shows the author's
 * profile, and any other kind toggles the post text between full and trimmed. Data comes from the
 * CommunityAdapter (its items, context and listener) and from the fragment reached through
 * listener.target, whose loader holds the list that votes and bookmarks change. Voting,
 * bookmarking and profile viewing need stored user data and otherwise show a short toast. Vote and
 * bookmark icons are rebuilt with IconBuilder at size 20.
 */
package app.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.callbacks.DismissAction;
import app.callbacks.RequestCallback;
import appcontext.AppContextHolder;
import handlers.RowActionHandler;
import common.DateTimeUtilsKt;
import common.PrefsStore;
import icons.IconBuilder;
import icons.IconType;
import android.view.Menu;
import android.view.MenuInflater;
import app.network.ApiClient;
import app.notifications.NotificationAction;
import androidx.appcompat.widget.PopupMenu;
import profile.ProfileDialog;
import androidx.transition.ChangeTransform;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import meldero.com.habitcontrol.R;

public final class CommunityRowClickListener implements View.OnClickListener {

    /**
     * Index of the row action handled by this listener.
     */
    public final int kind;
    /**
     * Adapter giving the row list, the context for icons, and the RowActionHandler whose target is
     * cast to CommunityFragment in several branches.
     */
    public final CommunityAdapter holder;
    /**
     * Holder of the tapped row; its positions index the adapter and loader lists, and its buttons
     * get the new icons.
     */
    public final CommunityRowViewHolder viewHolder;

    public CommunityRowClickListener(CommunityAdapter holder, CommunityRowViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // Used by case 5 and the default case; it starts null and is filled from a row field only
        // when the list and row exist.
        String text = null;
        switch (kind) {
            case 0: {
                AppCompatImageButton downvoteButton = viewHolder.downvoteButton, upvoteButton = viewHolder.upvoteButton;
                if (DateTimeUtilsKt.hasUserData()) {
                    RowActionHandler listener = holder.listener;
                    Context context = holder.context;
                    // A row counts as not yet upvoted when the list or row is missing or voteType
                    // is not 1; voteType 0 or -1 takes this branch, voteType 1 the other.
                    if (holder.items == null || holder.items.get(viewHolder.getPosition()) == null || holder.items.get(viewHolder.getPosition()).voteType != 1) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        CommunityFragment fragment = (CommunityFragment) listener.target;
                        ViewGroup container = fragment.container;
                        Intrinsics.checkNotNull(container);
                        // The transition starts before the vote so that any layout change that
                        // follows in the container is animated.
                        TransitionManager.beginDelayedTransition(container, new AutoTransition());
                        // Both branches make the same vote(1, position) call; only the icon
                        // colours and the direction of the animation differ.
                        fragment.loader.vote(1, adapterPosition);
                        IconBuilder upButton = new IconBuilder(context);

                        upButton.icon = IconType.UPVOTE;
                        // Active upvote: the up arrow turns blue and the down arrow takes the
                        // theme's secondary text colour, clearing any earlier downvote look.
                        upButton.setColor(context.getResources().getColor(R.color.sexy_blue));
                        upButton.setSize(20);
                        upvoteButton.setImageDrawable(upButton.build());

                        IconBuilder downButton = new IconBuilder(context);

                        downButton.icon = IconType.DOWNVOTE;
                        downButton.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        downButton.setSize(20);

                        downvoteButton.setImageDrawable(downButton.build());
                        // A 200 ms fade-out and a fade-in delayed by 200 ms, so the second starts
                        // as the first ends; upward here, downward when the vote is taken back.
                        YoYo.with(Techniques.FadeOutUp).duration(200L).interpolate(new AnticipateOvershootInterpolator()).playOn(upvoteButton);
                        YoYo.with(Techniques.FadeInUp).delay(200L).duration(200L).interpolate(new AccelerateInterpolator()).playOn(upvoteButton);
                    } else {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        CommunityFragment fragment = (CommunityFragment) listener.target;
                        ViewGroup container = fragment.container;
                        Intrinsics.checkNotNull(container);
                        TransitionManager.beginDelayedTransition(container, new AutoTransition());
                        fragment.loader.vote(1, adapterPosition);
                        IconBuilder upButton = new IconBuilder(context);

                        upButton.icon = IconType.UPVOTE;
                        // Upvote withdrawn: both arrows return to the theme's secondary text
                        // colour.
                        upButton.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        upButton.setSize(20);
                        upvoteButton.setImageDrawable(upButton.build());
                        IconBuilder downButton = new IconBuilder(context);

                        downButton.icon = IconType.DOWNVOTE;
                        downButton.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        downButton.setSize(20);

                        downvoteButton.setImageDrawable(downButton.build());

                        YoYo.with(Techniques.FadeOutDown).duration(200L).interpolate(new AnticipateOvershootInterpolator()).playOn(upvoteButton);
                        YoYo.with(Techniques.FadeInDown).delay(200L).duration(200L).interpolate(new AccelerateInterpolator()).playOn(upvoteButton);
                    }
                } else {
                    Toast.makeText(AppContextHolder.getContext(), R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                AppCompatImageButton upvoteButton = viewHolder.upvoteButton;
                AppCompatImageButton downvoteButton = viewHolder.downvoteButton;
                if (DateTimeUtilsKt.hasUserData()) {
                    RowActionHandler listener = holder.listener;
                    Context context = holder.context;
                    // The same test as the upvote case, but against voteType -1; the request goes
                    // through listener.onDislikeClick, not through the loader directly.
                    if (holder.items == null || holder.items.get(viewHolder.getPosition()) == null || holder.items.get(viewHolder.getPosition()).voteType != -1) {
                        listener.onDislikeClick(viewHolder.getAdapterPosition(), downvoteButton);
                        IconBuilder upButton = new IconBuilder(context);

                        upButton.icon = IconType.UPVOTE;
                        upButton.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        upButton.setSize(20);
                        upvoteButton.setImageDrawable(upButton.build());
                        IconBuilder downButton = new IconBuilder(context);

                        downButton.icon = IconType.DOWNVOTE;
                        // Active downvote: the down arrow turns red and the up arrow is reset to
                        // the neutral colour.
                        downButton.setColor(context.getResources().getColor(R.color.sexy_red));
                        downButton.setSize(20);

                        downvoteButton.setImageDrawable(downButton.build());
                        YoYo.with(Techniques.FadeOutDown).duration(200L).interpolate(new AnticipateOvershootInterpolator()).playOn(downvoteButton);
                        YoYo.with(Techniques.FadeInDown).delay(200L).duration(200L).interpolate(new AccelerateInterpolator()).playOn(downvoteButton);
                    } else {
                        listener.onDislikeClick(viewHolder.getAdapterPosition(), downvoteButton);
                        IconBuilder upButton = new IconBuilder(context);

                        upButton.icon = IconType.UPVOTE;
                        upButton.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        upButton.setSize(20);
                        upvoteButton.setImageDrawable(upButton.build());
                        IconBuilder downButton = new IconBuilder(context);
                        downButton.icon = IconType.DOWNVOTE;
                        downButton.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        downButton.setSize(20);

                        downvoteButton.setImageDrawable(downButton.build());
                        // Downvote withdrawn: the animation runs upward, the mirror of the upvote
                        // case.
                        YoYo.with(Techniques.FadeOutUp).duration(200L).interpolate(new AnticipateOvershootInterpolator()).playOn(downvoteButton);
                        YoYo.with(Techniques.FadeInUp).delay(200L).duration(200L).interpolate(new AccelerateInterpolator()).playOn(downvoteButton);
                    }
                } else {
                    Toast.makeText(AppContextHolder.getContext(), R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                RowActionHandler listener = holder.listener;
                int adapterPosition = viewHolder.getAdapterPosition();
                CommunityFragment fragment = (CommunityFragment) listener.target;
                // There is no login check here; isEditing is set before setupSubmitSheet so the
                // sheet is prepared for the post at this adapter position.
                fragment.isEditing = true;
                fragment.setupSubmitSheet(adapterPosition);
                break;
            }
            case 3:
                if (DateTimeUtilsKt.hasUserData()) {
                    ArrayList<CommunityRowData> items = holder.items;
                    Context context = holder.context;
                    // The adapter list must exist; checkNotNull throws otherwise.
                    Intrinsics.checkNotNull(items);
                    AppCompatImageButton bookmarkButton = viewHolder.bookmarkButton;
                    // The icon follows the state before the tap: a bookmarked row gets the outline
                    // icon in the secondary text colour, an unbookmarked row the filled icon in
                    // colorAccent.
                    if (items.get(viewHolder.getPosition()).bookmarked) {
                        IconBuilder builder = new IconBuilder(context);

                        builder.icon = IconType.BOOKMARK_OUTLINE;
                        builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                        builder.setSize(20);

                        bookmarkButton.setImageDrawable(builder.build());
                    } else {
                        IconBuilder builder = new IconBuilder(context);

                        builder.icon = IconType.BOOKMARK;
                        builder.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, R.attr.colorAccent));
                        builder.setSize(20);
                        bookmarkButton.setImageDrawable(builder.build());
                    }
                    int adapterPosition = viewHolder.getAdapterPosition();
                    CommunityFeedLoader loader = ((CommunityFragment) holder.listener.target).loader;
                    // The loader's flag flips before the request is sent, so the row shows the new
                    // state at once; BookmarkResultHandler instances of kinds 1, 2 and 3 are
                    // passed as the request callbacks.
                    if (loader.items.get(adapterPosition).bookmarked) {
                        loader.items.get(adapterPosition).bookmarked = false;
                        // Removal sends DELETE to the bookmarks path with the post id appended,
                        // tagged communityQuotes like the add request.
                        ApiClient.delete("/posts/bookmarks/" + loader.items.get(adapterPosition).id, "communityQuotes",
                                new RequestCallback(21), new BookmarkResultHandler(loader, adapterPosition, 1));
                    } else {
                        loader.items.get(adapterPosition).bookmarked = true;
                        // Adding posts a JSON body built from a single pair, post_id mapped to the
                        // row's id.
                        Pair[] pairs = new Pair[1];
                        String postId = loader.items.get(adapterPosition).id;
                        pairs[0] = new Pair("post_id", postId);
                        ApiClient.post("/posts/bookmarks/", ApiClient.buildJsonBody(pairs), "communityQuotes",
                                new BookmarkResultHandler(loader, adapterPosition, 2), new BookmarkResultHandler(loader, adapterPosition, 3), true);
                    }
                } else {
                    Toast.makeText(AppContextHolder.getContext(), R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4: {
                RowActionHandler listener = holder.listener;
                int adapterPosition = viewHolder.getAdapterPosition();
                View moreButton = viewHolder.moreButton;
                CommunityFragment fragment = (CommunityFragment) listener.target;
                ViewGroup container = fragment.container;
                Intrinsics.checkNotNull(container);
                // A ChangeTransform targeted at moreButton alone animates its turn to 90 degrees
                // over 350 ms without moving other views in the container.
                Transition transition = new ChangeTransform();
                transition.setDuration(350L);
                transition.addTarget(moreButton);
                TransitionManager.beginDelayedTransition(container, transition);
                moreButton.setRotation(90.0F);
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and the popup needs the
                // activity as its context, so checkNotNull throws then.
                Intrinsics.checkNotNull(activity);
                PopupMenu popupMenu = new PopupMenu(activity, moreButton);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                Menu menu = popupMenu.getMenu();
                menuInflater.inflate(R.menu.community_row_menu, menu);
                // Only the author of the post may delete it
                if (!Intrinsics.areEqual(PrefsStore.habitsPrefs.getString("un", ""), fragment.loader.items.get(adapterPosition).userName)) {
                    menu.removeItem(R.id.community_row_menu_item_delete);
                }
                popupMenu.show();
                // DismissAction gets moreButton, the view rotated above; the item listener gets
                // the same adapter position that the menu was built for.
                popupMenu.setOnDismissListener(new DismissAction(18, fragment, moreButton));
                popupMenu.setOnMenuItemClickListener(new RowMenuItemClickListener(fragment, adapterPosition));
                break;
            }
            case 5: {
                RowActionHandler listener = holder.listener;
                int adapterPosition = viewHolder.getAdapterPosition();
                CommunityFragment fragment = (CommunityFragment) listener.target;
                // The username comes through fragment.adapter, not this listener's adapter; if the
                // adapter, its list or the row is missing, text stays null and checkNotNull
                // throws.
                if (DateTimeUtilsKt.hasUserData()) {
                    FragmentActivity activity = fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    CommunityAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        ArrayList<CommunityRowData> items = adapter.items;
                        if (items != null) {
                            CommunityRowData row = items.get(adapterPosition);
                            if (row != null) {
                                text = row.userName;
                            }
                        }
                    }
                    Intrinsics.checkNotNull(text);
                    NotificationAction callback = new NotificationAction(8);
                    // The dialog opens for the row's username, with -1L as its numeric argument
                    // and a NotificationAction of kind 8 as its callback.
                    new ProfileDialog(activity, text, -1L, callback).show();
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                TextView quoteText = viewHolder.quoteText;
                CommunityRowData row;
                String content;
                String contents;
                // A missing list, row or content gives null here, and checkNotNull then throws
                // before any view changes.
                if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null && (content = row.content) != null) {
                    contents = StringsKt.trim(content).toString();
                } else {
                    contents = null;
                }
                Intrinsics.checkNotNull(contents);
                Integer weight;
                if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null) {
                    weight = row.contentWeight;
                } else {
                    weight = null;
                }
                Intrinsics.checkNotNull(weight);
                // Only rows with contentWeight above 450 toggle: a weight of 300 or 450 does
                // nothing, while 451 switches between full and trimmed text.
                if (weight.intValue() > 450) {
                    Boolean expanded;
                    if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null) {
                        expanded = row.expanded;
                    } else {
                        expanded = null;
                    }
                    Intrinsics.checkNotNull(expanded);
                    // A collapsed row fades in, shows the full content and is marked expanded, so
                    // the next tap takes the other branch.
                    if (!expanded) {
                        YoYo.with(Techniques.FadeIn).duration(250L).playOn(quoteText);
                        if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null) {
                            text = row.content;
                        }
                        quoteText.setText(text);
                        if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null) {
                            row.expanded = true;
                        }
                    } else {
                        // An expanded row goes back to trimmedContent and is marked collapsed; a
                        // null trimmedContent makes checkNotNull throw before the text changes.
                        if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null) {
                            text = row.trimmedContent;
                        }
                        Intrinsics.checkNotNull(text);
                        quoteText.setText(text);
                        if (holder.items != null && (row = holder.items.get(viewHolder.getAdapterPosition())) != null) {
                            row.expanded = false;
                        }
                        YoYo.with(Techniques.FadeIn).duration(250L).playOn(quoteText);
                    }
                }
                break;
            }
        }
    }
}
