package app.community;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor only passes the item view up. Every field stays null until assigned, and the
 * click listeners read the fields directly.
 */
public final class CommunityRowViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, bodyText;
    public TextView dateText;
    public AppCompatImageButton likeButton;
    public AppCompatImageButton dislikeButton;
    public AppCompatImageButton replyButton;
    public AppCompatImageButton bookmarkButton;
    public AppCompatImageButton moreButton;
    public AppCompatImageButton actionButton;
    public AppCompatImageButton expandButton;
    public TextView countText;
    public TextView lengthText;
    public TextView hintText;

    public CommunityRowViewHolder(View itemView) {
        super(itemView);
    }
}
