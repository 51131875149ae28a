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
    public final MaterialIconView primaryIcon;
    public final UserListDialog dialog;
    public final MaterialIconView secondaryIcon;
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
        DateTimeUtilsKt.postOnMainThread(new FollowRemoveTask(this.dialog, this.primaryIcon, this.secondaryIcon, this.progressBar, response, this.adapter, this.position, this.users, this.user));

        return Unit.INSTANCE;
    }

    public FollowersRequestCallback(UserListDialog dialog, MaterialIconView materialIconView, MaterialIconView materialIconView2, ProgressBar progressBar, BaseQuickAdapter baseQuickAdapter, int i, ArrayList arrayList) {

        this.dialog = dialog;
        this.primaryIcon = materialIconView;
        this.secondaryIcon = materialIconView2;
        this.progressBar = progressBar;
        this.adapter = baseQuickAdapter;
        this.position = i;
        this.users = arrayList;
        this.user = arrayList.get(i);
    }
}
