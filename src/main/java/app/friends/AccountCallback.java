package app.friends;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import app.account.ui.LoadingEvent;
import app.coroutines.ContextElementBase;
import app.functional.ResultCallback;
import app.habit.ui.FcmTokenCallback;
import app.network.ApiClient;
import app.notifications.NotificationAction;
import app.forum.DeferredInitTask;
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

/**
 * Callbacks for account, device and notification requests, selected by kind. Many kinds only check
 * their argument and return.
 */
public final class AccountCallback implements ResultCallback {

    public final int kind;

    public AccountCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Every kind returns this except 20 and 23.
        ca.l_2 unit = ca.l_2.a;
        switch (kind) {
            case 0:
                pa.i.e((Exception) obj, "it");
                return unit;
            case 1:
                pa.i.e((Response) obj, "it");
                return unit;
            case 2:
                pa.i.e((Exception) obj, "it");
                return unit;
            case 3:
                Response response = (Response) obj;
                pa.i.e(response, "it");
                if (response.code() == 200) {
                    // Only exactly 200 triggers the notification action, not other 2xx codes.
                    DateTimeUtilsKt.postOnMainThread(new NotificationAction(1));
                }
                return unit;
            case 4:
                pa.i.e((Exception) obj, "it");
                return unit;
            case 5:
                Response response2 = (Response) obj;
                int serviceState = FirebaseMessagingService.state;
                pa.i.e(response2, "it");
                return unit;
            case 6:
                Exception exc = (Exception) obj;
                int serviceState2 = FirebaseMessagingService.state;
                pa.i.e(exc, "it");
                return unit;
            case 7:
                Exception exc2 = (Exception) obj;
                int accountState = AccountActivity.state;
                pa.i.e(exc2, "it");
                return unit;
            case 8:
                pa.i.e((Exception) obj, "it");
                // A failure here clears the loading state by sending LoadingEvent(false).
                wb.d_2.b().e(new LoadingEvent(false));
                return unit;
            case 9:
                String str = (String) obj;
                SharedPreferences sharedPreferences = PrefsStore.habitsPrefs;
                // A request is made only when the token differs from the stored "ftoken" and user
                // data exists. An unchanged token causes no network call.
                if (!pa.i.a(sharedPreferences.getString("ftoken", ""), str) && DateTimeUtilsKt.hasUserData()) {
                    MediaType mediaType = MediaType.Companion.parse("application/json");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("token", str);
                        RequestBody.Companion companion = RequestBody.Companion;
                        String string = jsonObject.toString();
                        pa.i.d(string, "toString(...)");
                        RequestBody requestBody = companion.create(string, mediaType);
                        OkHttpClient okHttpClient = ApiClient.client;
                        // When "isd" is unset, the path ends in the text "null". Success goes to
                        // FcmTokenCallback(str, 0) and failure to kind 13, which only checks the
                        // exception.
                        ApiClient.requestWithBody("/accounts/device/" + sharedPreferences.getString("isd", "null"), requestBody, "MainActivity", new FcmTokenCallback(str, 0), new AccountCallback(13));
                    } catch (JSONException e) {
                        u6.b_2.a().c(e);
                    }
                }
                return unit;
            case 10:
                Response response3 = (Response) obj;
                pa.i.e(response3, "it");
                DateTimeUtilsKt.postOnMainThread(new DeferredInitTask(response3, 6));
                return unit;
            case 11:
                pa.i.e((Exception) obj, "it");
                return unit;
            case 12:
                pa.i.e((Exception) obj, "it");
                return unit;
            case 13:
                pa.i.e((Exception) obj, "it");
                return unit;
            case 14:
                Response response4 = (Response) obj;
                pa.i.e(response4, "it");
                // Any 2xx sets both "d" and "pu" true, and 404 sets both false. Other codes leave
                // the stored flags untouched. apply writes to disk asynchronously.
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
                pa.i.e((Exception) obj, "it");
                return unit;
            case 16:
                Response response5 = (Response) obj;
                int onBoardingState = OnBoardingActivity.state;
                pa.i.e(response5, "it");
                if (response5.isSuccessful()) {
                    // Same flag rules as kind 14, written as one chained edit.
                    PrefsStore.habitsPrefs.edit().putBoolean("d", true).putBoolean("pu", true).apply();
                } else if (response5.code() == 404) {
                    PrefsStore.habitsPrefs.edit().putBoolean("d", false).putBoolean("pu", false).apply();
                }
                return unit;
            case 17:
                Exception exc3 = (Exception) obj;
                int onBoardingState2 = OnBoardingActivity.state;
                pa.i.e(exc3, "it");
                return unit;
            case 18:
                String str2 = (String) obj;
                int onBoardingState3 = OnBoardingActivity.state;
                SharedPreferences sharedPreferences4 = PrefsStore.habitsPrefs;
                if (!pa.i.a(sharedPreferences4.getString("ftoken", ""), str2) && DateTimeUtilsKt.hasUserData()) {
                    MediaType mediaType2 = MediaType.Companion.parse("application/json");
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("token", str2);
                        RequestBody.Companion companion2 = RequestBody.Companion;
                        String string2 = jsonObject2.toString();
                        pa.i.d(string2, "toString(...)");
                        RequestBody requestBody2 = companion2.create(string2, mediaType2);
                        OkHttpClient okHttpClient2 = ApiClient.client;
                        // Mirrors kind 9 apart from the request tag and the callbacks,
                        // FcmTokenCallback(str2, 1) and failure kind 19. Keep both in step when
                        // changing the payload.
                        ApiClient.requestWithBody("/accounts/device/" + sharedPreferences4.getString("isd", "null"), requestBody2, "OnBoarding", new FcmTokenCallback(str2, 1), new AccountCallback(19));
                    } catch (JSONException e) {
                        u6.b_2.a().c(e);
                    }
                }
                return unit;
            case 19:
                Exception exc4 = (Exception) obj;
                int onBoardingState4 = OnBoardingActivity.state;
                pa.i.e(exc4, "it");
                return unit;
            case 20:
                // This kind takes a CorruptionException, not a Response or Exception. It logs a
                // warning and returns w8.i.b instead of unit.
                CorruptionException corruptionException = (CorruptionException) obj;
                pa.i.e(corruptionException, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return w8.i.b;
            case 21:
                pa.i.e((Response) obj, "it");
                return unit;
            case 22:
                pa.i.e((Response) obj, "it");
                return unit;
            case 23:
                ContextElementBase contextElementBase = (ContextElementBase) obj;
                // Never throws on a mismatched type. Any other element yields null.
                return contextElementBase instanceof za.q_2 ? (za.q_2) contextElementBase : null;
            default:
                pa.i.e((Exception) obj, "it");
                return unit;
        }
    }
}
