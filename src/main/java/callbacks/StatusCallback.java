package callbacks;

import app.friends.FriendsLoader;
import app.friends.FriendsUiAction;
import app.friends.ThunkTask;
import common.DateTimeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import okhttp3.Response;

/**
 * Answer to POST /users/status/: on success the status sheet closes and the header shows the new
 * status (ThunkTask 1); otherwise the Done label comes back with a connection-error toast.
 */
public final class StatusCallback implements Function1 {
    public final int kind;
    public final FriendsLoader loader;
    public final Ref.ObjectRef<String> status;

    public StatusCallback(int kind, FriendsLoader loader, Ref.ObjectRef<String> status) {
        this.kind = kind;
        this.loader = loader;
        this.status = status;
    }

    @Override
    public Object invoke(Object obj) {
        Response response = (Response) obj;
        response.close();
        if (response.isSuccessful()) {
            DateTimeUtilsKt.postOnMainThread(new ThunkTask(1, loader, status));
        } else {
            DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(loader, 10));
        }
        return Unit.INSTANCE;
    }
}
