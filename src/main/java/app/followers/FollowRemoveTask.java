package app.followers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.DateTimeUtilsKt;

import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.transition.AutoTransition;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialIconView;

import okhttp3.Response;

import meldero.com.habitcontrol.R;

/// Handles the response of a follower removal request on the main thread
///
public final class FollowRemoveTask implements Function0 {
    public final UserListDialog dialog;
    public final MaterialIconView deleteIcon;
    public final MaterialIconView acceptIcon;
    public final Response response;
    public final int position;
    public final BaseQuickAdapter adapter;
    public final ArrayList users;
    public final ProgressBar progressBar;
    /** The row's user, taken when the request was sent. */
    public final Object user;

    @Override
    public final Object invoke() {

        // The response has arrived: animate the progress bar back into the action icons
        ViewGroup viewGroup = this.dialog.content;
        // content must already be set; a null value never reaches the code below.
        if (viewGroup == null) {

            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        TransitionSet transition = new AutoTransition();
        transition.setDuration(150L);
        transition.addTarget(this.deleteIcon);
        transition.addTarget(this.acceptIcon);
        transition.addTarget(this.progressBar);
        TransitionManager.beginDelayedTransition(viewGroup, transition);
        this.progressBar.setVisibility(View.GONE);
        this.deleteIcon.setVisibility(View.VISIBLE);
        this.acceptIcon.setVisibility(View.VISIBLE);

        // 200 indicates success
        if (this.response.code() == 200) {
            // Removes the row of the user the request was sent for, wherever earlier removals
            // have moved it; a user no longer listed leaves the list as it is.
            int index = this.users.indexOf(this.user);
            if (index >= 0) this.adapter.remove(index);
            // The dialog closes only when the captured users list holds no entries at this point.
            if (this.users.size() == 0) {
                this.dialog.dismiss();
            }

        } else {
            // On failure the icons are re-enabled so the removal can be retried, and an error
            // toast is shown; the dialog stays open.
            ViewGroup viewGroup2 = this.dialog.content;
            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            TransitionSet transition2 = new AutoTransition();
            transition2.setDuration(150L);
            TransitionManager.beginDelayedTransition(viewGroup2, transition2);

            this.deleteIcon.setEnabled(true);
            this.acceptIcon.setEnabled(true);

            this.progressBar.setVisibility(View.GONE);
            this.deleteIcon.setVisibility(View.VISIBLE);
            this.acceptIcon.setVisibility(View.VISIBLE);
            Context context = this.dialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Loads the utilities' shared calendar; the value itself is unused
            Calendar calendar = DateTimeUtilsKt.calendar;
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();

        }

        return Unit.INSTANCE;
    }

    public FollowRemoveTask(UserListDialog dialog, MaterialIconView deleteIcon, MaterialIconView acceptIcon, ProgressBar progressBar, Response response, BaseQuickAdapter adapter, int position, ArrayList users, Object user) {

        this.dialog = dialog;

        this.deleteIcon = deleteIcon;
        this.acceptIcon = acceptIcon;
        this.progressBar = progressBar;
        this.response = response;
        this.adapter = adapter;
        this.position = position;
        this.users = users;
        this.user = user;
    }
}
