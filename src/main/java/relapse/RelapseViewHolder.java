/*
 * Binds one relapse row's views and handles taps on its delete button and its card. Both views
 * share this listener, and onClick picks the item at the current adapter position. A button tap
 * loads the first database row with that relapse date and chooses one of two menu layouts
 * depending on whether the row has journal text. It then shows the popup and rotates the button
 * through a transition on the adapter's parent view. Menu choices go to RelapseMenuListener, and
 * closing the popup goes to RotationResetListener. A card tap opens DonateActivity, but only on
 * donation hint rows.
 */
package relapse;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import com.orm.SugarRecord;
import com.orm.query.Condition;
import com.orm.query.Select;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import java.util.List;
import java.util.Objects;

import android.view.Menu;

import android.view.MenuInflater;
import animations.RotationTransition;

import animations.RotationResetListener;

import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.donate.DonateActivity;

public final class RelapseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView dateView;
    public final TextView daysAgoView;
    public final ImageButton deleteButton;
    /**
     * Used to reach the shared list, the activity and the parent view remembered at creation.
     */
    public final RelapseAdapter adapter;

    public RelapseViewHolder(RelapseAdapter relapseAdapter, View view) {
        super(view);
        this.adapter = relapseAdapter;
        View foundDate = view.findViewById(R.id.relapseDate);
        this.dateView = (TextView) foundDate;
        View foundDaysAgo = view.findViewById(R.id.daysAgo);
        this.daysAgoView = (TextView) foundDaysAgo;
        View foundDelete = view.findViewById(R.id.deleteButton);
        this.deleteButton = (ImageButton) foundDelete;
        View foundCard = view.findViewById(R.id.row_relapse_card_view);
        View cardView = foundCard;
        this.deleteButton.setOnClickListener(this);
        cardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.adapter.activity;
        // The position at click time picks the item, so items must still match what the adapter
        // shows. A row being removed or not yet laid out has no position and ignores the tap.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Object obj = this.adapter.items.get(getAdapterPosition());
        RelapseItem relapseItem = (RelapseItem) obj;
        if (view.getId() == R.id.deleteButton) {
            PopupMenu popupMenu = new PopupMenu(activity, view);
            Menu menu = popupMenu.getMenu();
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            // If no row has this relapse date, get(0) throws here, and nothing in this method
            // catches it.
            List list = Select.from(DataBaseModel.class).where(Condition.prop("relapse_Date").eq(relapseItem.relapseDate)).list();
            DataBaseModel db = (DataBaseModel) SugarRecord.findById(DataBaseModel.class, ((DataBaseModel) list.get(0)).getId());
            // Null or empty journal text selects the menu without an existing journal, and
            // anything else selects the other one.
            if (db.getJournalEntry() == null || db.getJournalEntry().equals("")) {
                menuInflater.inflate(R.menu.relapse_row_menu_journal_no, menu);
                popupMenu.show();
            } else {
                menuInflater.inflate(R.menu.relapse_row_menu_journal_yes, menu);
                popupMenu.show();
            }
            ViewGroup parentView = this.adapter.parentView;
            Objects.requireNonNull(parentView);
            Transition transition = new RotationTransition();
            transition.setDuration(350L);
            transition.addTarget(view);
            // The transition records the current state, so the setRotation call below animates to
            // 90 degrees over 350 ms instead of jumping.
            TransitionManager.beginDelayedTransition(parentView, transition);
            view.setRotation(90.0f);
            popupMenu.setOnMenuItemClickListener(new RelapseMenuListener(this.adapter, view, relapseItem, this));
            // PopupMenu calls this on every dismissal, whether an item was picked or not.
            popupMenu.setOnDismissListener(new RotationResetListener(parentView, view));
            return;
        }
        if (view.getId() == R.id.row_relapse_card_view) {
            String dateText = relapseItem.dateText;
            Objects.requireNonNull(dateText);
            String donateLabel = activity.getString(R.string.donate);
            // Uses the same hint-row test as the adapter, so taps on ordinary relapse cards do
            // nothing.
            if (StringsKt.contains(dateText, donateLabel, false) || StringsKt.contains(relapseItem.dateText, "All your new", false)) {
                Intent intent = new Intent(activity, DonateActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
