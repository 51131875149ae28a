/*
 * Turns the outcome of a bookmark request for one feed row into changes to that row. kind picks
 * both the branch and the argument type: kinds 0 and 2 take a Response, kind 1 and every other
 * kind an Exception, and a mismatch throws ClassCastException. Kind 0 hands the response to a
 * FriendActionTask on the main thread. A 405 reply or a failed request posts a
 * ResetBookmarkAction, which clears the flag and redraws the row.
 */
package app.community;

import okhttp3.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import common.DateTimeUtilsKt;
import app.friends.FriendActionTask;

public final class BookmarkResultHandler implements Function1 {
    public final CommunityFeedLoader loader;
    final public int kind;
    public final int position;
    public BookmarkResultHandler(CommunityFeedLoader loader, int position, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                DateTimeUtilsKt.postOnMainThread(new FriendActionTask(response, this.loader, this.position, 2));
                break;
            }
            case 1: {
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(exc, "it");
                ((CommunityRowData) this.loader.items.get(this.position)).bookmarked = true;
                break;
            }
            case 2: {
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                // 405: the server refused the bookmark because the limit is reached
                if (response.code() == 405) {
                    DateTimeUtilsKt.postOnMainThread(new ResetBookmarkAction(this.loader, this.position, 0));
                }
                return Unit.INSTANCE;
            }
            default: {
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(exc, "it");
                DateTimeUtilsKt.postOnMainThread(new ResetBookmarkAction(this.loader, this.position, 1));
            }
        }
        return Unit.INSTANCE;
    }
}
