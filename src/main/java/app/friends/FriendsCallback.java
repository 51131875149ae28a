/*
 * Handles the results of friends-screen requests. Each instance is bound to a FriendsLoader and a
 * kind, and invoke either reads the Response or accepts the Exception, then posts follow-up work
 * to the main thread through postOnMainThread. Success kinds read the "data" field of the JSON
 * body and pass the parsed value, or the whole Response, to FriendsUpdateAction, TextAction,
 * ThunkTask, ResponseApplier or UnfollowAction. Failure kinds post a FriendsUiAction whose kind
 * picks the error display. FriendsUiAction kinds 7, 11 and 13 start requests that pair success
 * kinds 1, 4 and 18 with failure kinds 2 and 5 here, and with AccountCallback kind 0.
 */
package app.friends;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import common.DateTimeUtilsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response and failure callbacks of the friends screen requests, selected by kind.
 */
public final class FriendsCallback implements Function1 {

    /**
     * Kinds 2, 3, 5, 6, 7, 9, 11, 13, 15 and 17 expect an Exception, and all others expect a
     * Response. Any value above 17, or below 0, reaches the default branch, which parses the
     * pending follower count.
     */
    public final int kind;
    /**
     * Loader whose page counter and parseFriends are used by the success branches. It is passed on
     * to every action this class posts.
     */
    public final FriendsLoader owner;

    public FriendsCallback(FriendsLoader friendsLoader, int kind) {
        this.kind = kind;
        this.owner = friendsLoader;
    }

    /**
     * Every follow-up action is posted through postOnMainThread rather than run on the calling
     * thread. Reading the body and parsing JSON can throw IOException or JSONException. The catch
     * rethrows these unchecked, so they leave invoke as they are.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            String string;
            switch (this.kind) {
                case 0:
                    Response response = (Response) obj;
                    Intrinsics.checkNotNullParameter(response, "it");
                    FriendsLoader friendsLoader = this.owner;
                    // Only 200 parses the list. A 204 posts FriendsUiAction kind 16, which lands
                    // in that class's default branch and shows the list views. Other codes post
                    // nothing.
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        // body.string() reads and closes the body, so it is called once per
                        // response. The "data" value is then parsed again as a JSON array.
                        // getString also returns a nested array as its text, so either form
                        // parses.
                        string = new JSONObject(body != null ? body.string() : null).getString("data");
                        ArrayList friends = friendsLoader.parseFriends(new JSONArray(string.toString()));
                        DateTimeUtilsKt.postOnMainThread(new FriendsUpdateAction(friendsLoader, friends, 1));
                    } else if (response.code() == 204) {
                        DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(friendsLoader, 16));
                    }
                    return Unit.INSTANCE;
                case 1:
                    Response response2 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response2, "it");
                    FriendsLoader friendsLoader2 = this.owner;
                    // isSuccessful accepts any 2xx. The "data" text becomes the fragment status
                    // through TextAction kind 0. A failed status posts nothing.
                    if (response2.isSuccessful()) {
                        ResponseBody body2 = response2.body();
                        string = new JSONObject(body2 != null ? body2.string() : null).getString("data");
                        DateTimeUtilsKt.postOnMainThread(new TextAction(friendsLoader2, string, 0));
                    }
                    return Unit.INSTANCE;
                case 2:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 3));
                    return Unit.INSTANCE;
                case 3:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 4));
                    return Unit.INSTANCE;
                case 4:
                    Response response3 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response3, "it");
                    FriendsLoader friendsLoader3 = this.owner;
                    if (response3.code() == 200) {
                        ResponseBody body3 = response3.body();
                        // The "data" value is parsed a second time as a JSON object, and that
                        // object goes to ThunkTask kind 0 on the main thread. Only status 200 does
                        // this.
                        JSONObject jsonObject = new JSONObject(new JSONObject(body3 != null ? body3.string() : null).getString("data"));
                        DateTimeUtilsKt.postOnMainThread(new ThunkTask(0, friendsLoader3, jsonObject));
                    }
                    return Unit.INSTANCE;
                case 5:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 1));
                    return Unit.INSTANCE;
                case 6:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 0));
                    return Unit.INSTANCE;
                case 7:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 10));
                    return Unit.INSTANCE;
                case 8:
                    Response response4 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response4, "it");
                    FriendsLoader friendsLoader4 = this.owner;
                    // Same parsing as kind 1, but TextAction kind 1 shows the text as the sharing
                    // code.
                    if (response4.isSuccessful()) {
                        ResponseBody body4 = response4.body();
                        string = new JSONObject(body4 != null ? body4.string() : null).getString("data");
                        DateTimeUtilsKt.postOnMainThread(new TextAction(friendsLoader4, string, 1));
                    }
                    return Unit.INSTANCE;
                case 9:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 12));
                    return Unit.INSTANCE;
                case 10:
                    Response response5 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response5, "it");
                    FriendsLoader friendsLoader5 = this.owner;
                    // The whole Response, not a parsed value, is handed to ResponseApplier kind 0
                    // on success. Kind 12 does the same with ResponseApplier kind 1.
                    if (response5.isSuccessful()) {
                        DateTimeUtilsKt.postOnMainThread(new ResponseApplier(friendsLoader5, response5, 0));
                    }
                    return Unit.INSTANCE;
                case 11:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 9));
                    return Unit.INSTANCE;
                case 12:
                    Response response6 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response6, "it");
                    FriendsLoader friendsLoader6 = this.owner;
                    if (response6.isSuccessful()) {
                        DateTimeUtilsKt.postOnMainThread(new ResponseApplier(friendsLoader6, response6, 1));
                    }
                    return Unit.INSTANCE;
                case 13:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 15));
                    return Unit.INSTANCE;
                case 14:
                    Response response7 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response7, "it");
                    FriendsLoader friendsLoader7 = this.owner;
                    // Posted for every status code through the two-argument ResponseApplier
                    // constructor, so no status is filtered here.
                    DateTimeUtilsKt.postOnMainThread(new ResponseApplier(response7, friendsLoader7));
                    return Unit.INSTANCE;
                case 15:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 14));
                    return Unit.INSTANCE;
                case 16:
                    Response response8 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response8, "it");
                    FriendsLoader friendsLoader8 = this.owner;
                    if (response8.code() == 200) {
                        // The page counter changes only on 200, and it advances before parsing. A
                        // body that then fails to parse still leaves page one higher.
                        friendsLoader8.page++;
                        ResponseBody body5 = response8.body();
                        string = new JSONObject(body5 != null ? body5.string() : null).getString("data");
                        ArrayList friends2 = friendsLoader8.parseFriends(new JSONArray(string.toString()));
                        // FriendsUpdateAction kind 0 receives this page's list. Branch 0 uses kind
                        // 1 for the first list instead.
                        DateTimeUtilsKt.postOnMainThread(new FriendsUpdateAction(friendsLoader8, friends2, 0));
                    } else if (response8.code() == 204) {
                        // A 204 on a page load posts FriendsUiAction kind 5, which calls
                        // loadMoreEnd on the adapter when it exists.
                        DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(friendsLoader8, 5));
                    }
                    return Unit.INSTANCE;
                case 17:
                    Intrinsics.checkNotNullParameter((Exception) obj, "it");
                    DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(this.owner, 2));
                    return Unit.INSTANCE;
                default:
                    Response response9 = (Response) obj;
                    Intrinsics.checkNotNullParameter(response9, "it");
                    FriendsLoader friendsLoader9 = this.owner;
                    if (response9.code() == 200) {
                        ResponseBody body6 = response9.body();
                        // Reads the integer "count" from the object held in "data". For example,
                        // data text {"count":3} gives 3, which is passed to UnfollowAction kind 0.
                        // A 204 instead sets the pending follow requests to 0 through
                        // FriendsUiAction kind 6.
                        int count = new JSONObject(new JSONObject(body6 != null ? body6.string() : null).getString("data")).getInt("count");
                        DateTimeUtilsKt.postOnMainThread(new UnfollowAction(friendsLoader9, count, 0));
                    } else if (response9.code() == 204) {
                        DateTimeUtilsKt.postOnMainThread(new FriendsUiAction(friendsLoader9, 6));
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Catches every Throwable, runtime exceptions included, and throws the same object
            // again, so callers see the original type and message.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (IOException, JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so any Throwable passes through. The declared
        // RuntimeException return only lets callers write throw, since this method never returns.
        throw (T) thrown;
    }
}
