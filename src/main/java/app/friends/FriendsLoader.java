/*
 * Loads the friends list from the server and turns its JSON into FriendItem rows for the
 * fragment's adapter. loadFriends puts the fragment into its refreshing state, sends the p=0
 * request with two FriendsCallback handlers, and schedules three delayed FriendsUiAction steps.
 * parseFriends converts a returned JSON array into rows and appends placeholder rows for keys
 * stored in preferences. The fragment and context held here are the state that
 * FriendsUpdateAction, ResponseApplier and UnfollowAction reach through their owner loader to
 * update views.
 */
package app.friends;

import android.view.View;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import appcontext.AppContextHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sheet.SheetBinding;
import app.network.ApiClient;
import common.DateTimeUtilsKt;
import common.PrefsStore;
import holders.CompanionsPartBinding;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.R;

/**
 * Holds the fragment it serves, an application context and a page counter; the action classes in
 * this package read the fragment and context through these public fields.
 */
public final class FriendsLoader {
    public final FriendsFragment fragment;
    /**
     * Taken from AppContextHolder rather than from the fragment; parseFriends and ResponseApplier
     * read string resources through it.
     */
    public final Context context;
    /**
     * Paging counter; starts at 1, and every loadFriends call sets it back to 1 before sending its
     * p=0 request.
     */
    public int page;

    public FriendsLoader(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
        BaseApplication baseApplication = BaseApplication.app;
        this.context = AppContextHolder.getContext();
        this.page = 1;
    }

    /** loadFriends under the fragment's name for it. */
    public final void load(int type, boolean all) {
        loadFriends(type, all);
    }

    /**
     * Restarts the list: refreshes the options menu, shows the pull-to-refresh container with its
     * spinner running, sends the request and schedules follow-up UI steps. type and all are
     * concatenated into the query string as they are, so all appears as the literal text true or
     * false.
     */
    public final void loadFriends(final int type, boolean all) {
        FriendsFragment friendsFragment = this.fragment;
        Activity activity = friendsFragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        SheetBinding sheetBinding = friendsFragment.binding;
        // checkNotNull throws NullPointerException when the fragment's binding is null, so this
        // method may only run while the binding is set.
        Intrinsics.checkNotNull(sheetBinding);
        ((SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding.content).swipeRefresh).setVisibility(View.VISIBLE);
        SheetBinding sheetBinding2 = friendsFragment.binding;
        Intrinsics.checkNotNull(sheetBinding2);
        ((SwipeRefreshLayout) ((CompanionsPartBinding) sheetBinding2.content).swipeRefresh).setRefreshing(true);
        this.page = 1;
        OkHttpClient client = ApiClient.client;
        // FriendsCallback kinds 0 and 6 are handed to ApiClient.request as its two handlers; the
        // "friends" string and the trailing true are passed through unchanged.
        ApiClient.request("/users/streak?p=0&a=" + all + "&type=" + type, "friends", new FriendsCallback(this, 0), new FriendsCallback(this, 6), true);
        // These three steps fire at 100, 200 and 500 ms after the call whether or not the response
        // has arrived, so none of them can rely on the new data being loaded.
        DateTimeUtilsKt.postDelayed(100, new FriendsUiAction(this, 7));
        DateTimeUtilsKt.postDelayed(200, new FriendsUiAction(this, 11));
        DateTimeUtilsKt.postDelayed(500, new FriendsUiAction(this, 13));
    }

    /**
     * Builds one FriendItem per array element in array order, then one placeholder per stored key.
     * Throws JSONException when a required field is missing and ParseException when a timestamp
     * does not fit the pattern.
     */
    public final ArrayList parseFriends(JSONArray jsonArray) throws ParseException, JSONException {
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            FriendItem friendItem2 = new FriendItem();
            // An element whose text is "null" becomes an invalid-key row with empty key and icon
            // and amount "0" instead of failing the parse.
            if (Intrinsics.areEqual(jsonArray.get(i).toString(), "null")) {
                friendItem2.userName = context.getString(R.string.invalid_key);
                friendItem2.key = "";
                friendItem2.icon = "";
                friendItem2.amount = "0";
                friendItem2.status = context.getString(R.string.key_no_longer_valid);
            } else {
                JSONObject jSONObject = new JSONObject(jsonArray.get(i).toString());
                friendItem2.userName = jSONObject.getString("user_name");
                DateFormat dateInstance = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z", Locale.US);
                String strGetString2 = jSONObject.getString("streak");
                Intrinsics.checkNotNullExpressionValue(strGetString2, "getString(...)");
                // The trimmed server value gets a " UTC" suffix so the trailing z pattern letter
                // can read a zone; without it the text would not match the pattern and parse would
                // throw.
                Date date = dateInstance.parse(StringsKt.trim((CharSequence) strGetString2).toString().concat(" UTC"));
                // Elapsed milliseconds since the streak timestamp; a timestamp in the future gives
                // a negative value.
                long time = System.currentTimeMillis() - date.getTime();
                // Picks the largest unit with a value of at least 1: days, then hours, then
                // minutes, each with a singular or plural label. For example, if toDays gives 3
                // the row shows 3 with the days label; if toDays gives 0 and toHourOfDay gives 1
                // it shows 1 with the hour label. Below one minute the amount keeps the minute
                // count and the label is just_now.
                if (DateTimeUtilsKt.toDays(time) > 1) {
                    friendItem2.amount = "" + DateTimeUtilsKt.toDays(time);
                    friendItem2.unitLabel = context.getString(R.string.days);
                } else if (DateTimeUtilsKt.toDays(Long.valueOf(time)) == 1) {
                    friendItem2.amount = "1";
                    friendItem2.unitLabel = context.getString(R.string.day);
                } else if (DateTimeUtilsKt.toHourOfDay(time) > 1) {
                    friendItem2.amount = "" + DateTimeUtilsKt.toHourOfDay(time);
                    friendItem2.unitLabel = context.getString(R.string.hours);
                } else if (DateTimeUtilsKt.toHourOfDay(Long.valueOf(time)) == 1) {
                    friendItem2.amount = "1";
                    friendItem2.unitLabel = context.getString(R.string.hour);
                } else if (DateTimeUtilsKt.toMinuteOfHour(time) > 1) {
                    friendItem2.amount = "" + DateTimeUtilsKt.toMinuteOfHour(time);
                    friendItem2.unitLabel = context.getString(R.string.minutes);
                } else if (DateTimeUtilsKt.toMinuteOfHour(Long.valueOf(time)) == 1) {
                    friendItem2.amount = "1";
                    friendItem2.unitLabel = context.getString(R.string.minute);
                } else {
                    friendItem2.amount = "" + DateTimeUtilsKt.toMinuteOfHour(time);
                    friendItem2.unitLabel = context.getString(R.string.just_now);
                }
                // The icon is chosen from the whole-day count alone, even when the shown unit is
                // hours or minutes.
                int days = DateTimeUtilsKt.toDays(time);
                friendItem2.icon = new RankLabel(context).a(days);
                friendItem2.key = jSONObject.getString("key");
                friendItem2.status = jSONObject.getString("status");
                // A status whose text is "null" is shown as an empty string.
                if (Intrinsics.areEqual(friendItem2.status, "null")) {
                    friendItem2.status = "";
                }
                friendItem2.lastUpdate = "";
                long j;
                // When update_time is the text "null", j stays 0 and the last-update label stays
                // empty.
                if (!Intrinsics.areEqual(jSONObject.getString("update_time"), "null")) {
                    DateFormat dateInstance2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z", Locale.ENGLISH);
                    String strGetString5 = jSONObject.getString("update_time");
                    Intrinsics.checkNotNullExpressionValue(strGetString5, "getString(...)");
                    j = dateInstance2.parse(StringsKt.trim((CharSequence) strGetString5).toString().concat(" UTC")).getTime();
                } else {
                    j = 0L;
                }
                long jCurrentTimeMillis = System.currentTimeMillis() - j;
                // With j at 0 the subtraction above yields the full current time, so this check
                // keeps that value from being formatted.
                if (j != 0L) {
                    // formatTimeAgo receives seconds, hence the division by 1000.
                    String strFormatTimeAgo = DateTimeUtilsKt.formatTimeAgo(jCurrentTimeMillis / 1000);
                    // If formatTimeAgo returns the just_now text itself it is used alone; any
                    // other result X becomes X, a space and the ago string.
                    if (Intrinsics.areEqual(strFormatTimeAgo, context.getString(R.string.just_now))) {
                        friendItem2.lastUpdate = context.getString(R.string.just_now);
                    } else {
                        BaseApplication baseApplication = BaseApplication.app;
                        friendItem2.lastUpdate = strFormatTimeAgo + " " + AppContextHolder.getContext().getString(R.string.ago);
                    }
                }
            }
            arrayList.add(friendItem2);
        }
        // Keys saved under "fk" in habitsPrefs become extra rows; the stored text must be a JSON
        // object whose "keys" array holds strings.
        String string11 = PrefsStore.habitsPrefs.getString("fk", "{\"keys\":[]}");
        // The default text is compared literally, so an absent entry skips parsing; any other
        // stored text is parsed and throws JSONException if it is malformed.
        if (!Intrinsics.areEqual(string11, "{\"keys\":[]}")) {
            JSONArray jSONArray = new JSONObject(string11).getJSONArray("keys");
            int length2 = jSONArray.length();
            for (int i2 = 0; i2 < length2; i2++) {
                FriendItem friendItem3 = new FriendItem();
                friendItem3.userName = context.getString(R.string.verification_req);
                friendItem3.key = jSONArray.getString(i2);
                // The "-" icon marks these placeholder rows; UnfollowAction checks for it so that
                // removing such a row leaves the following counter unchanged.
                friendItem3.icon = "-";
                friendItem3.amount = "";
                friendItem3.status = context.getString(R.string.verification_instruction);
                arrayList.add(friendItem3);
            }
        }
        // Raw ArrayList of FriendItem; it is empty only when both the array and the stored key
        // list are empty.
        return arrayList;
    }
}
