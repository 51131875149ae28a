/*
 * Holds the views of one community feed row so that the click listeners can change their text,
 * icons and animations directly.
 */
package app.community;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

public final class CommunityRowViewHolder extends RecyclerView.ViewHolder {

    public TextView quoteText, titleText;
    public TextView submitTimeText;
    public AppCompatImageButton upvoteButton;
    public AppCompatImageButton downvoteButton;
    public AppCompatImageButton editButton;
    public AppCompatImageButton bookmarkButton;
    public AppCompatImageButton moreButton;
    public AppCompatImageButton donatedButton;
    public AppCompatImageButton profileButton;
    public TextView scoreText;
    public TextView editedText;
    public TextView authorText;

    /**
     * Only passes the row view to RecyclerView; no field is set here, so each stays null until
     * assigned.
     */
    public CommunityRowViewHolder(View itemView) {
        super(itemView);
    }
}
