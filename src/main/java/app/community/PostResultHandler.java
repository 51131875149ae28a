/*
 * Maps the result of a post save or delete request onto the community screen by posting actions to
 * the main thread. For a successful save, isRefreshPending on the fragment is set on the calling
 * thread before SubmitResultAction kind 0 is posted, so the flag is already true when the action
 * runs. Failed saves post kind 1 and leave the flag alone. Delete failures post a FeedStateAction
 * carrying the cannot_connect_to_the_server string.
 */
package app.community;

import okhttp3.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import common.DateTimeUtilsKt;
import meldero.com.habitcontrol.R;

/**
 * Answers to a post being saved (kinds 0 and 1 an edit, 2 and 3 a new post) or deleted (other
 * kinds, the failure only). kind selects the branch and fixes the argument type. Kinds 0 and 2
 * expect a Response, while 1, 3 and others expect an Exception. A mismatch throws ClassCastException.
 */
public final class PostResultHandler implements Function1 {
    public final CommunityFeedLoader loader;
    final public int kind;
    public PostResultHandler(CommunityFeedLoader loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0: {
                // Only the presence of a Response is checked; its status code is not read here.
                Intrinsics.checkNotNullParameter((Response) result, "it");
                CommunityFragment communityFragment = this.loader.communityFragment;
                communityFragment.isRefreshPending = true;
                DateTimeUtilsKt.postOnMainThread(new SubmitResultAction(communityFragment, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Exception) result, "it");
                CommunityFragment communityFragment = this.loader.communityFragment;
                DateTimeUtilsKt.postOnMainThread(new SubmitResultAction(communityFragment, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Same steps as kind 0; the two kinds differ only in the request they were created
                // for.
                Intrinsics.checkNotNullParameter((Response) result, "it");
                CommunityFragment communityFragment = this.loader.communityFragment;
                communityFragment.isRefreshPending = true;
                DateTimeUtilsKt.postOnMainThread(new SubmitResultAction(communityFragment, 0));
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((Exception) result, "it");
                CommunityFragment communityFragment = this.loader.communityFragment;
                DateTimeUtilsKt.postOnMainThread(new SubmitResultAction(communityFragment, 1));
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((Exception) result, "it");
                CommunityFragment communityFragment = this.loader.communityFragment;
                // Unlike kinds 0 to 3, this path uses FeedStateAction with a message string
                // instead of SubmitResultAction.
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(communityFragment, R.string.cannot_connect_to_the_server));
                return Unit.INSTANCE;
            }
        }
    }
}
