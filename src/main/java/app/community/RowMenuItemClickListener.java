/*
 * Handles the choice made in a feed row's popup menu for the post at the stored position. Report
 * opens a ReportDialog for logged-in users. Share sends the post text through the system chooser.
 * Delete asks for confirmation in a Snackbar whose yes action runs PostActionClickListener.
 */
package app.community;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.color.ResourceHolder;
import com.google.android.material.snackbar.Snackbar;
import common.DateTimeUtilsKt;
import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.R;

public final class RowMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final CommunityFragment fragment;
    public final int position;

    public RowMenuItemClickListener(CommunityFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.community_row_menu_item_report) {
            if (DateTimeUtilsKt.hasUserData()) {
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                ReportDialog reportDialog = new ReportDialog(activity, 0);
                // The dialog gets a ResourceHolder built from the fragment, the row position and
                // the dialog itself.
                reportDialog.holder = new ResourceHolder(fragment, position, reportDialog);
                reportDialog.show();
                reportDialog.setOnDismissListener(new DismissKeyboardListener(fragment));
            } else {
                Toast.makeText(fragment.getActivity(), R.string.need_to_be_logged_in, Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.community_row_menu_item_share) {
            // The shared text is the post content from the loader list, a blank line, a dash and
            // the app attribution string.
            String text = fragment.loader.items.get(position).content + "\n\n-" + fragment.getString(R.string.shared_from_app);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share)));
        } else if (item.getItemId() == R.id.community_row_menu_item_delete) {
            // Nothing is deleted unless the yes action is tapped while the long Snackbar shows; it
            // runs PostActionClickListener of kind 1.
            Snackbar clickHandler = Snackbar.make(fragment.container, fragment.getString(R.string.confirm_delete) + "?", Snackbar.LENGTH_LONG);
            String yes = fragment.getString(R.string.yes);
            PostActionClickListener deleteAction = new PostActionClickListener(fragment, position, 1);
            Snackbar dialogListener = clickHandler;
            if (dialogListener != null) {
                dialogListener.setAction(yes, deleteAction);
            }
            clickHandler.show();
        }
        // Every item, unknown ones included, is reported as handled.
        return true;
    }
}
