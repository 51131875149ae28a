package profile;

import app.community.CommunityFeedLoader;

import app.community.LoadFailedAction;

import app.notifications.LoadResultCallback;

import common.DateTimeUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type of owner depends on selector. Selector 0 needs a ProfileDialog, and any other
 * needs a CommunityFeedLoader; a mismatch fails the cast. flag is forwarded unchanged.
 */
public final class ResponseCallback implements Function1 {
    public final int selector;
    public final Object owner;
    public final boolean flag;

    public ResponseCallback(Object owner, boolean flag, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.flag = flag;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                ProfileDialog profileDialog = (ProfileDialog) this.owner;
                Response it = (Response) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                DateTimeUtilsKt.postOnMainThread(new LoadResultCallback(it, profileDialog, this.flag));
                return Unit.INSTANCE;
            default:
                CommunityFeedLoader loader = (CommunityFeedLoader) this.owner;
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                // The refresh indicator is stopped directly on the calling thread, and
                // LoadFailedAction is then posted as well.
                loader.swipeRefresh.setRefreshing(false);
                DateTimeUtilsKt.postOnMainThread(new LoadFailedAction(loader, this.flag, 1));
                return Unit.INSTANCE;
        }
    }
}
