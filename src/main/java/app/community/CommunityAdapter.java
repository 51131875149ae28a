/*
 * Binds community feed rows to list items in a RecyclerView. onCreateViewHolder inflates one row
 * layout, caches its views on a CommunityRowViewHolder and attaches click listeners once per
 * holder, each carrying an action code. onBindViewHolder then fills those cached views from the
 * CommunityRowData at the given position. items starts null and is set from outside, and
 * getItemCount reports zero until then. Because holders are reused for other rows, each bind
 * resets the text, icons and visibility it controls in both directions rather than changing only
 * what differs.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.listeners.ScreenClickListener;
import icons.IconBuilder;
import handlers.RowActionHandler;
import icons.IconType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import meldero.com.habitcontrol.R;
import common.DateTimeUtilsKt;
import common.PrefsStore;

public final class CommunityAdapter extends RecyclerView.Adapter {
    /**
     * In the replace path, ShowCommunityPostsAction sets this to the same list object it gives the
     * loader, so later appends to the loader's list reach the adapter after notifyDataSetChanged.
     */
    public ArrayList<CommunityRowData> items;
    /**
     * Activity used as the theme context for resolved colors and icons and for string lookups.
     */
    public final FragmentActivity context;
    public final RowActionHandler listener;

    public CommunityAdapter(FragmentActivity fragActivity, RowActionHandler rowActionListeners) {
        this.context = fragActivity;
        this.listener = rowActionListeners;
    }

    @Override
    public final int getItemCount() {
        // A null list means no page has been shown yet; reporting 0 keeps RecyclerView from
        // calling onBindViewHolder.
        ArrayList list = this.items;
        if (list == null) {
            return 0;
        }
        Integer count = null;
        if (list != null) {
            count = Integer.valueOf(list.size());
        }
        Intrinsics.checkNotNull(count);
        return count.intValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String scoreLabel;
        CommunityRowViewHolder holder = (CommunityRowViewHolder) viewHolder;
        AppCompatImageButton bookmarkButton = holder.bookmarkButton;
        View editedText = holder.editedText;
        TextView scoreText = holder.scoreText;
        AppCompatImageButton downvoteButton = holder.downvoteButton;
        AppCompatImageButton upvoteButton = holder.upvoteButton;
        AppCompatImageButton donatedButton = holder.donatedButton;
        AppCompatImageButton editButton = holder.editButton;
        TextView authorText = holder.authorText;
        TextView titleText = holder.titleText;
        TextView quoteText = holder.quoteText;
        ArrayList list = this.items;
        // checkNotNull throws NullPointerException if items is null here; RecyclerView only binds
        // positions below getItemCount, which is 0 for a null list.
        CommunityRowData row = list != null ? (CommunityRowData) list.get(position) : null;
        Intrinsics.checkNotNull(row);
        String title = row.title;
        String userName = row.userName;
        // The full text is trimmed of surrounding whitespace before display, while the collapsed
        // form is shown as stored in trimmedContent.
        String content = StringsKt.trim((CharSequence) row.content).toString();
        // Long posts show the trimmed text until expanded
        if (row.contentWeight > 450) {
            // This method never changes expanded, and new rows start with it false, so a heavy
            // post first shows trimmedContent.
            if (row.expanded) {
                quoteText.setText(content);
            } else {
                quoteText.setText(row.trimmedContent);
            }
        } else {
            // Reached when contentWeight is 450 or less: a weight of 430, for example 3 counted
            // lines and 280 characters (3*50+280), shows the full text whatever expanded says.
            quoteText.setText(content);
        }
        // An empty title hides the title view (GONE) instead of leaving a blank line. titleText
        // holds the title view.
        if (title.length() == 0) {
            titleText.setVisibility(View.GONE);
        } else {
            // Both text and visibility are set because a recycled holder may have hidden this view
            // for an earlier row with no title.
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        authorText.setText(userName);
        holder.submitTimeText.setText(row.submitTime);
        int score = row.score;
        Context context = this.context;
        // The singular R.string.point is used only for exactly 1 or -1; a score of 0 or 2 takes
        // R.string.points, and -1 takes R.string.point.
        if (score == 1 || score == -1) {
            scoreLabel = score + " " + context.getString(R.string.point);
        } else {
            scoreLabel = score + " " + context.getString(R.string.points);
        }
        scoreText.setText(scoreLabel);
        // Only the author's own posts show the edit button
        if (Intrinsics.areEqual(userName, PrefsStore.habitsPrefs.getString("un", ""))) {
            IconBuilder editIcon = new IconBuilder(context);
            editIcon.icon = IconType.EDIT;
            editIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
            editIcon.setSize(20);
            editButton.setImageDrawable(editIcon.toDrawable());
            editButton.setVisibility(View.VISIBLE);
        } else {
            // GONE for other authors so a holder reused from the user's own post loses its edit
            // button; the edited label below is reset both ways for the same reason.
            editButton.setVisibility(View.GONE);
        }
        if (row.edited) {
            editedText.setVisibility(View.VISIBLE);
        } else {
            editedText.setVisibility(View.GONE);
        }
        // An exact, case-sensitive match with "Admin" gets the accent color; anyone else gets the
        // theme's primary text color, which also resets a holder last used for an admin row.
        if (Intrinsics.areEqual(userName, "Admin")) {
            authorText.setTextColor(DateTimeUtilsKt.resolveThemeAttribute(context, R.attr.colorAccent));
        } else {
            authorText.setTextColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorPrimary));
        }
        // Filled icon in the accent color when bookmarked, outline icon in secondary text color
        // otherwise; ResetBookmarkAction clears the flag and calls notifyItemChanged so this
        // branch runs again.
        if (row.bookmarked) {
            IconBuilder bookmarkedIcon = new IconBuilder(context);
            bookmarkedIcon.icon = IconType.BOOKMARKED;
            bookmarkedIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, R.attr.colorAccent));
            bookmarkedIcon.setSize(20);
            bookmarkButton.setImageDrawable(bookmarkedIcon.toDrawable());
        } else {
            IconBuilder bookmarkIcon = new IconBuilder(context);
            bookmarkIcon.icon = IconType.BOOKMARK;
            bookmarkIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
            bookmarkIcon.setSize(20);
            bookmarkButton.setImageDrawable(bookmarkIcon.toDrawable());
        }
        // The profile, donated and more-options icons do not depend on the row but are rebuilt on
        // every bind; the donated badge is size 16 and more-options 25, against 20 elsewhere.
        AppCompatImageButton profileButton = holder.profileButton;
        IconBuilder profileIcon = new IconBuilder(context);
        profileIcon.icon = IconType.PROFILE;
        profileIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
        profileIcon.setSize(20);
        profileButton.setImageDrawable(profileIcon.toDrawable());
        IconBuilder donatedIcon = new IconBuilder(context);
        donatedIcon.icon = IconType.DONATED;
        donatedIcon.setColor(context.getResources().getColor(R.color.metallic_gold));
        donatedIcon.setSize(16);
        donatedButton.setImageDrawable(donatedIcon.toDrawable());
        AppCompatImageButton moreButton = holder.moreButton;
        IconBuilder moreOptionsIcon = new IconBuilder(context);
        moreOptionsIcon.icon = IconType.MORE_OPTIONS;
        moreOptionsIcon.setColor(context.getResources().getColor(R.color.second_grey));
        moreOptionsIcon.setSize(25);
        moreButton.setImageDrawable(moreOptionsIcon.toDrawable());
        // donatedButton is the donated badge. It is GONE for rows without a donation.
        if (row.donated) {
            donatedButton.setVisibility(View.VISIBLE);
        } else {
            donatedButton.setVisibility(View.GONE);
        }
        // voteType: 1 = upvoted, -1 = downvoted, anything else = no vote
        int voteType = row.voteType;
        // voteType 1 gives the upvote icon R.color.sexy_blue and the downvote the secondary text
        // color; -1 goes to the else branch, where the downvote gets R.color.sexy_red; 0 or any
        // other value leaves both in the secondary text color. Both icons are set in every case so
        // a reused holder drops the previous row's highlight.
        if (voteType != -1) {
            IconType downvoteType = IconType.DOWNVOTE;
            IconType upvoteType = IconType.UPVOTE;
            if (voteType != 1) {
                IconBuilder upvoteIcon = new IconBuilder(context);
                upvoteIcon.icon = upvoteType;
                upvoteIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                upvoteIcon.setSize(20);
                upvoteButton.setImageDrawable(upvoteIcon.toDrawable());
                IconBuilder downvoteIcon = new IconBuilder(context);
                downvoteIcon.icon = downvoteType;
                downvoteIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                downvoteIcon.setSize(20);
                downvoteButton.setImageDrawable(downvoteIcon.toDrawable());
            } else {
                IconBuilder upvoteIcon = new IconBuilder(context);
                upvoteIcon.icon = upvoteType;
                upvoteIcon.setColor(context.getResources().getColor(R.color.sexy_blue));
                upvoteIcon.setSize(20);
                upvoteButton.setImageDrawable(upvoteIcon.toDrawable());
                IconBuilder downvoteIcon = new IconBuilder(context);
                downvoteIcon.icon = downvoteType;
                downvoteIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
                downvoteIcon.setSize(20);
                downvoteButton.setImageDrawable(downvoteIcon.toDrawable());
            }
        } else {
            IconType downvoteType = IconType.DOWNVOTE;
            IconType upvoteType = IconType.UPVOTE;
            IconBuilder upvoteIcon = new IconBuilder(context);
            upvoteIcon.icon = upvoteType;
            upvoteIcon.setColor(DateTimeUtilsKt.resolveThemeAttribute(context, android.R.attr.textColorSecondary));
            upvoteIcon.setSize(20);
            upvoteButton.setImageDrawable(upvoteIcon.toDrawable());
            IconBuilder downvoteIcon = new IconBuilder(context);
            downvoteIcon.icon = downvoteType;
            downvoteIcon.setColor(context.getResources().getColor(R.color.sexy_red));
            downvoteIcon.setSize(20);
            downvoteButton.setImageDrawable(downvoteIcon.toDrawable());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row layout's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_community, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        CommunityRowViewHolder holder = new CommunityRowViewHolder(view);
        // Each lookup is checked non-null, so a row layout missing any of these IDs throws here
        // rather than later in onBindViewHolder.
        View quoteView = view.findViewById(R.id.community_quote_text_view);
        Intrinsics.checkNotNullExpressionValue(quoteView, "findViewById(...)");
        holder.quoteText = (TextView) quoteView;
        View titleView = view.findViewById(R.id.community_title_text_view);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        holder.titleText = (TextView) titleView;
        View submittedByView = view.findViewById(R.id.community_submitted_by_name_text_view);
        Intrinsics.checkNotNullExpressionValue(submittedByView, "findViewById(...)");
        holder.authorText = (TextView) submittedByView;
        View submitTimeView = view.findViewById(R.id.community_submit_time_text_view);
        Intrinsics.checkNotNullExpressionValue(submitTimeView, "findViewById(...)");
        holder.submitTimeText = (TextView) submitTimeView;
        View scoreView = view.findViewById(R.id.community_score_text_view);
        Intrinsics.checkNotNullExpressionValue(scoreView, "findViewById(...)");
        holder.scoreText = (TextView) scoreView;
        View upvoteView = view.findViewById(R.id.community_upvote_button);
        Intrinsics.checkNotNullExpressionValue(upvoteView, "findViewById(...)");
        holder.upvoteButton = (AppCompatImageButton) upvoteView;
        View downvoteView = view.findViewById(R.id.community_downvote_button);
        Intrinsics.checkNotNullExpressionValue(downvoteView, "findViewById(...)");
        holder.downvoteButton = (AppCompatImageButton) downvoteView;
        View editPostView = view.findViewById(R.id.community_edit_post_button);
        Intrinsics.checkNotNullExpressionValue(editPostView, "findViewById(...)");
        holder.editButton = (AppCompatImageButton) editPostView;
        View bookmarkView = view.findViewById(R.id.community_bookmark_button);
        Intrinsics.checkNotNullExpressionValue(bookmarkView, "findViewById(...)");
        holder.bookmarkButton = (AppCompatImageButton) bookmarkView;
        View donatedView = view.findViewById(R.id.community_donated_image_button);
        Intrinsics.checkNotNullExpressionValue(donatedView, "findViewById(...)");
        holder.donatedButton = (AppCompatImageButton) donatedView;
        View profileView = view.findViewById(R.id.community_view_profile_button);
        Intrinsics.checkNotNullExpressionValue(profileView, "findViewById(...)");
        holder.profileButton = (AppCompatImageButton) profileView;
        View editedView = view.findViewById(R.id.community_edited_text_view);
        Intrinsics.checkNotNullExpressionValue(editedView, "findViewById(...)");
        holder.editedText = (TextView) editedView;
        View moreOptionsView = view.findViewById(R.id.community_more_options_button);
        Intrinsics.checkNotNullExpressionValue(moreOptionsView, "findViewById(...)");
        holder.moreButton = (AppCompatImageButton) moreOptionsView;
        // Action codes 0 to 6 tell the shared CommunityRowClickListener which control was tapped;
        // each listener gets the holder rather than a fixed position, since a holder is rebound to
        // other rows as the list scrolls.
        final int upvoteAction = 0;
        holder.upvoteButton.setOnClickListener(new CommunityRowClickListener(this, holder, upvoteAction));
        final int downvoteAction = 1;
        holder.downvoteButton.setOnClickListener(new CommunityRowClickListener(this, holder, downvoteAction));
        final int editAction = 2;
        holder.editButton.setOnClickListener(new CommunityRowClickListener(this, holder, editAction));
        final int bookmarkAction = 3;
        holder.bookmarkButton.setOnClickListener(new CommunityRowClickListener(this, holder, bookmarkAction));
        final int moreOptionsAction = 4;
        holder.moreButton.setOnClickListener(new CommunityRowClickListener(this, holder, moreOptionsAction));
        final int profileAction = 5;
        holder.profileButton.setOnClickListener(new CommunityRowClickListener(this, holder, profileAction));
        // The donated badge uses ScreenClickListener with code 9 and gets no holder, so its tap
        // carries no row.
        holder.donatedButton.setOnClickListener(new ScreenClickListener(this, 9));
        final int contentAction = 6;
        // Tapping the post text is action 6; onBindViewHolder reads expanded to choose between
        // full and trimmed text.
        holder.quoteText.setOnClickListener(new CommunityRowClickListener(this, holder, contentAction));
        return holder;
    }
}
