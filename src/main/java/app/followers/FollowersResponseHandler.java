/*
 * Turns a followers list response into dialog data. On status 200 it reads the body, takes its
 * "data" array, builds a FollowerDialogData from each element's "user_name" and appends it to the
 * shared users list. It then posts a SetAdapterDataAction with that list and the dialog through
 * postOnMainThread. Other status codes change nothing. The two switch branches run the same steps
 * and differ only in the number they forward.
 */
package app.followers;

import java.util.ArrayList;

import common.DateTimeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/// Parses the user names of a followers list response and hands them to the dialog's adapter
///
public final class FollowersResponseHandler implements Function1 {

    public final UserListDialog dialog;

    // 0 or 1, passed on to SetAdapterDataAction
    public final int responseNumericalValue;

    /**
     * Appended to and never cleared here: entries already in the list stay ahead of the new ones,
     * and this same list object reaches the adapter.
     */
    public final ArrayList users;

    @Override
    public final Object invoke(Object obj) {
        try {

            int requestType = this.responseNumericalValue;
             Response response =  (Response) obj;
            // 0 forwards 0 and every other value forwards 1, and SetAdapterDataAction treats the
            // two alike.
            switch (requestType) {
                case 0: {

                    Intrinsics.checkNotNullParameter(response, "it");
                    if (response.code() == 200) {

                        ResponseBody body = response.body();
                        // body.string() reads the whole body at once, and an OkHttp body can be
                        // consumed only once.
                        String jsonBody = body != null ? body.string() : null;
                        // Expects a shape like {"data":[{"user_name":"ann"}]}; a missing key or
                        // malformed text makes the JSON parser throw JSONException, which the
                        // catch rethrows as is.
                        JSONArray idsAsJsonString = new JSONObject(jsonBody).getJSONArray("data");
                        Intrinsics.checkNotNullExpressionValue(idsAsJsonString, "getJSONArray(...)");

                        final int length = idsAsJsonString.length();
                        for (int i = 0; i < length; i++) {
                            // Each entry is read back as a JSON object to get its user name
                            String followerName = idsAsJsonString.get(i).toString();
                            // With entries for ann and bob, two items are appended in array order,
                            // after anything the list already held.
                            String userName = new JSONObject(followerName).getString("user_name");

                            Intrinsics.checkNotNullExpressionValue(userName, "getString(...)");
                            FollowerDialogData data = new FollowerDialogData();
                            data.userName=userName;
                            users.add(data);
                        }

                        UserListDialog dialog = this.dialog;
                        DateTimeUtilsKt.postOnMainThread(new SetAdapterDataAction(0, this.users, dialog));
                    }

                    return Unit.INSTANCE;
                }
                default: {

                    Intrinsics.checkNotNullParameter(response, "it");
                    if (response.code() == 200) {

                        ResponseBody body = response.body();

                        String jsonBody = body != null ? body.string() : null;
                        JSONArray idsAsJsonString = new JSONObject(jsonBody).getJSONArray("data");
                        Intrinsics.checkNotNullExpressionValue(idsAsJsonString, "getJSONArray(...)");

                        final int length = idsAsJsonString.length();
                        for (int i = 0; i < length; i++) {
                            // Each entry is read back as a JSON object to get its user name
                            String followerName = idsAsJsonString.get(i).toString();
                            String userName = new JSONObject(followerName).getString("user_name");
                            Intrinsics.checkNotNullExpressionValue(userName, "getString(...)");
                            FollowerDialogData data = new FollowerDialogData();
                            data.userName=userName;
                            users.add(data);
                        }

                        UserListDialog dialog = this.dialog;
                        DateTimeUtilsKt.postOnMainThread(new SetAdapterDataAction(1,this.users, dialog));
                    }
                    return Unit.INSTANCE;
                }
            }

        } catch (Throwable th) {
            // Rethrows IO and JSON failures unwrapped, so the caller of invoke sees the original
            // exception type.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged while
        // Java's checked-exception rule is still satisfied.
        throw (T) thrown;
    }

    public FollowersResponseHandler(int responseNumericalValue, ArrayList users, UserListDialog dialog) {
        this.responseNumericalValue = responseNumericalValue;
        this.users = users;
        this.dialog = dialog;
    }
}
