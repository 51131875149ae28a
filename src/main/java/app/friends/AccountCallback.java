/*
 * Bundles many one-argument callbacks in one Function1 class: the kind given at construction picks
 * a branch in invoke, which casts the argument to a Response, Exception, String,
 * CorruptionException or ContextElementBase. Most kinds only null-check the argument and return
 * Unit, so they act as handlers that ignore their result. A few kinds do work: 3 and 10 post
 * main-thread tasks, 8 posts an EventBus event, and 14 and 16 store two preference flags from a
 * status code. Kinds 9 and 18 PUT a changed token to the account device endpoint and pass new
 * instances with kinds 13 and 19 as failure handlers. Kinds 20 and 23 return values other than
 * Unit.
 */
package app.friends;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import app.account.ui.LoadingEvent;
import app.coroutines.ContextElementBase;
import kotlin.jvm.functions.Function1;
import app.habit.ui.FcmTokenCallback;
import app.network.ApiClient;
import app.notifications.NotificationAction;
import app.forum.DeferredTask;
import common.DateTimeUtilsKt;
import common.PrefsStore;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import meldero.com.habitcontrol.networking.FirebaseMessagingService;
import meldero.com.habitcontrol.ui.activities.account.AccountActivity;
import meldero.com.habitcontrol.ui.activities.onBoarding.OnBoardingActivity;

public final class AccountCallback implements Function1 {

    /**
     * Fixed at construction, so each instance behaves as a single callback. Values 0 to 23 have
     * their own branches. Any other value, including a negative one, falls to the default branch,
     * which expects an Exception.
     */
    public final int kind;

    public AccountCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is cast to the type its kind expects, so a Response given to an Exception kind,
     * or the reverse, throws ClassCastException. checkNotNullParameter throws on a null argument,
     * and that check is the only effect of the kinds that then just return Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((Response) obj, "it");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 3:
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                // Only status 200 posts NotificationAction kind 1. Any other status, including
                // other 2xx codes, does nothing.
                if (response.code() == 200) {
                    DateTimeUtilsKt.postOnMainThread(new NotificationAction(1));
                }
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 5:
                Response response2 = (Response) obj;
                int serviceState = FirebaseMessagingService.state;
                Intrinsics.checkNotNullParameter(response2, "it");
                return unit;
            case 6:
                Exception exc = (Exception) obj;
                int serviceState2 = FirebaseMessagingService.state;
                Intrinsics.checkNotNullParameter(exc, "it");
                return unit;
            case 7:
                Exception exc2 = (Exception) obj;
                int accountState = AccountActivity.state;
                Intrinsics.checkNotNullParameter(exc2, "it");
                return unit;
            case 8:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                // Notifies subscribers of the default EventBus with a LoadingEvent carrying false.
                // This is the only kind here that posts to EventBus.
                EventBus.getDefault().post(new LoadingEvent(false));
                return unit;
            case 9:
                // This kind takes a String rather than a Response or Exception.
                String str = (String) obj;
                SharedPreferences sharedPreferences = PrefsStore.habitsPrefs;
                // The PUT is sent only when the incoming value differs from the stored "ftoken"
                // preference and hasUserData() is true. A missing "ftoken" reads as empty, so any
                // non-empty value differs from it. A value equal to the stored one sends nothing.
                if (!Intrinsics.areEqual(sharedPreferences.getString("ftoken", ""), str) && DateTimeUtilsKt.hasUserData()) {
                    MediaType mediaType = MediaType.Companion.parse("application/json");
                    // The body is the JSON object {"token": value}, sent as application/json.
                    // JSONObject.put can throw JSONException, which is recorded to Analytics
                    // instead of propagating, and no request is made in that case.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("token", str);
                        RequestBody.Companion companion = RequestBody.Companion;
                        String string = jsonObject.toString();
                        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                        RequestBody requestBody = companion.create(string, mediaType);
                        OkHttpClient okHttpClient = ApiClient.client;
                        // The path ends in the stored "isd" value, or in the text null when that
                        // preference is missing. FcmTokenCallback(str, 0) takes the success
                        // result. Kind 13 of this class takes the failure and only null-checks the
                        // Exception. Kind 18 sends the same request tagged "OnBoarding" instead of
                        // "MainActivity".
                        ApiClient.put("/accounts/device/" + sharedPreferences.getString("isd", "null"), requestBody, "MainActivity", new FcmTokenCallback(str, 0), new AccountCallback(13));
                    } catch (JSONException e) {
                        Analytics.getInstance().recordException(e);
                    }
                }
                return unit;
            case 10:
                Response response3 = (Response) obj;
                Intrinsics.checkNotNullParameter(response3, "it");
                // Unlike kind 3, the response goes to DeferredTask kind 6 on the main thread
                // whatever its status code.
                DateTimeUtilsKt.postOnMainThread(new DeferredTask(response3, 6));
                return unit;
            case 11:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 12:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 13:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 14:
                Response response4 = (Response) obj;
                Intrinsics.checkNotNullParameter(response4, "it");
                // isSuccessful covers codes 200 to 299, and both flags are set true together. A
                // 404 sets both false. Every other status leaves the stored values unchanged.
                // apply() commits in memory at once and writes to disk asynchronously.
                if (response4.isSuccessful()) {
                    SharedPreferences sharedPreferences2 = PrefsStore.habitsPrefs;
                    SharedPreferences.Editor editor = sharedPreferences2.edit();
                    editor.putBoolean("d", true).putBoolean("pu", true);
                    editor.apply();
                } else if (response4.code() == 404) {
                    SharedPreferences sharedPreferences3 = PrefsStore.habitsPrefs;
                    SharedPreferences.Editor editor2 = sharedPreferences3.edit();
                    editor2.putBoolean("d", false).putBoolean("pu", false);
                    editor2.apply();
                }
                return unit;
            case 15:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
            case 16:
                Response response5 = (Response) obj;
                int onBoardingState = OnBoardingActivity.state;
                Intrinsics.checkNotNullParameter(response5, "it");
                // Same flag updates as kind 14, written through one chained editor per outcome.
                if (response5.isSuccessful()) {
                    PrefsStore.habitsPrefs.edit().putBoolean("d", true).putBoolean("pu", true).apply();
                } else if (response5.code() == 404) {
                    PrefsStore.habitsPrefs.edit().putBoolean("d", false).putBoolean("pu", false).apply();
                }
                return unit;
            case 17:
                Exception exc3 = (Exception) obj;
                int onBoardingState2 = OnBoardingActivity.state;
                Intrinsics.checkNotNullParameter(exc3, "it");
                return unit;
            case 18:
                String str2 = (String) obj;
                int onBoardingState3 = OnBoardingActivity.state;
                SharedPreferences sharedPreferences4 = PrefsStore.habitsPrefs;
                // Same flow as kind 9, but the request is tagged "OnBoarding", success goes to
                // FcmTokenCallback(str2, 1) and failure goes to kind 19.
                if (!Intrinsics.areEqual(sharedPreferences4.getString("ftoken", ""), str2) && DateTimeUtilsKt.hasUserData()) {
                    MediaType mediaType2 = MediaType.Companion.parse("application/json");
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("token", str2);
                        RequestBody.Companion companion2 = RequestBody.Companion;
                        String string2 = jsonObject2.toString();
                        Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                        RequestBody requestBody2 = companion2.create(string2, mediaType2);
                        OkHttpClient okHttpClient2 = ApiClient.client;
                        ApiClient.put("/accounts/device/" + sharedPreferences4.getString("isd", "null"), requestBody2, "OnBoarding", new FcmTokenCallback(str2, 1), new AccountCallback(19));
                    } catch (JSONException e) {
                        Analytics.getInstance().recordException(e);
                    }
                }
                return unit;
            case 19:
                Exception exc4 = (Exception) obj;
                int onBoardingState4 = OnBoardingActivity.state;
                Intrinsics.checkNotNullParameter(exc4, "it");
                return unit;
            case 20:
                // This kind takes a CorruptionException, not a Response or Exception. It logs a
                // warning and returns sessions.SessionConfigs.EMPTY instead of unit.
                CorruptionException corruptionException = (CorruptionException) obj;
                Intrinsics.checkNotNullParameter(corruptionException, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return sessions.SessionConfigs.EMPTY;
            case 21:
                Intrinsics.checkNotNullParameter((Response) obj, "it");
                return unit;
            case 22:
                Intrinsics.checkNotNullParameter((Response) obj, "it");
                return unit;
            case 23:
                ContextElementBase contextElementBase = (ContextElementBase) obj;
                // Returns the argument cast to za.q_2 when it is an instance of that type,
                // otherwise null. A null argument also yields null. Unlike the other kinds, there
                // is no null check and no Unit result.
                return contextElementBase instanceof za.q_2 ? (za.q_2) contextElementBase : null;
            default:
                // Reached by any kind outside 0 to 23. The argument must be an Exception.
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                return unit;
        }
    }
}
