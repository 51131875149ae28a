package app.followers;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

import common.DateTimeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

/**
 * Callback for the response of a follower removal request
 */
public final class FollowersRequestCallback implements Function1 {
    public final MaterialIconView deleteIcon;
    public final UserListDialog dialog;
    public final MaterialIconView acceptIcon;
    /**
     * Adapter position of the row when the request is made; user is the row's item at that time,
     * which the removal looks up again when the response arrives.
     */
    public final int position;
    public final Object user;
    public final ArrayList users;
    public final ProgressBar progressBar;
    public final BaseQuickAdapter adapter;

    @Override
    public final Object invoke(Object obj) {

        Response response = (Response) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        // All view work happens in FollowRemoveTask on the main thread. This callback only
        // forwards the response with the captured views and data.
        DateTimeUtilsKt.postOnMainThread(new FollowRemoveTask(this.dialog, this.deleteIcon, this.acceptIcon, this.progressBar, response, this.adapter, this.position, this.users, this.user));

        return Unit.INSTANCE;
    }

    public FollowersRequestCallback(UserListDialog dialog, MaterialIconView deleteIcon, MaterialIconView acceptIcon, ProgressBar progressBar, BaseQuickAdapter adapter, int position, ArrayList users) {

        this.dialog = dialog;
        this.deleteIcon = deleteIcon;
        this.acceptIcon = acceptIcon;
        this.progressBar = progressBar;
        this.adapter = adapter;
        this.position = position;
        this.users = users;
        this.user = users.get(position);
    }
}
