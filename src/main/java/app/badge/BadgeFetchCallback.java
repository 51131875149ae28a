/*
 * Handles a badge data request by storing the parsed data on the Badge screen and posting
 * BadgeUpdateAction work through postOnMainThread. A successful response may rebuild the list and
 * always stops the refresh indicator.
 */
package app.badge;

import kotlin.jvm.functions.Function1;

import common.DateTimeUtilsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import meldero.com.habitcontrol.ui.activities.badge.Badge;

public final class BadgeFetchCallback implements Function1 {
    /**
     * 0 handles a Response; any other value ignores its argument and only stops the indicator.
     */
    public final int mode;
    public final Badge badge;

    public BadgeFetchCallback(Badge badge, int n) {
        this.mode = n;
        this.badge = badge;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.mode) {
                case 0: {
                    Response response = (Response) object;
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        // The body's data field holds JSON text, so it is parsed twice; a non-JSON
                        // body or missing data field throws JSONException, rethrown below.
                        JSONObject data = new JSONObject(new JSONObject(body != null ? body.string() : null).getString("data"));
                        Badge badge = this.badge;
                        badge.badgeData = data;
                        // badgeData is stored either way; status is removed and the list rebuilt
                        // only while the screen is resumed.
                        if (badge.isResumed()) {
                            JSONObject badgeData = badge.badgeData;
                            Intrinsics.checkNotNull(badgeData);
                            badgeData.remove("status");
                            DateTimeUtilsKt.postOnMainThread(new BadgeUpdateAction(badge, 0));
                        }
                        DateTimeUtilsKt.postOnMainThread(new BadgeUpdateAction(badge, 1));
                    } else {
                        // An unsuccessful response only stops the refresh indicator.
                        DateTimeUtilsKt.postOnMainThread(new BadgeUpdateAction(this.badge, 2));
                    }
                    return Unit.INSTANCE;
                }
                default:
                    DateTimeUtilsKt.postOnMainThread(new BadgeUpdateAction(this.badge, 2));
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from reading and parsing the body without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
