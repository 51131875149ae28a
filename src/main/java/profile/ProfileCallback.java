/*
 * Network callbacks for the profile dialog, where each selector adapts one outcome of a request.
 * Selector 0 parses a profile response. The others receive either an okhttp Response (3, 5, 7) or
 * an Exception (1, 2, 4, 6 and any other), and they only post a ResponseUpdateTask or
 * ProfileUpdateTask to the main thread instead of touching views here. The follow request uses 3
 * and 4, the cancel request 7 and 8, and the delete request 5 and 6. Failure selectors map to
 * ProfileUpdateTask selectors, for example 4 to 3, and 8 through the default branch to 4.
 */
package profile;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.followers.ProfileUiUpdate;

import app.community.CommunityFeedLoader;

import common.DateTimeUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.gsonDataModels.ProfileDetailData;

import analytics.Analytics;

import com.google.gson.Gson;

public final class ProfileCallback implements Function1 {
    /**
     * Chooses the branch in invoke and with it the expected argument type, Response or Exception;
     * a wrong pairing fails the cast.
     */
    public final int selector;
    public final ProfileDialog dialog;

    public ProfileCallback(ProfileDialog profileDialog, int selector) {
        this.selector = selector;
        this.dialog = profileDialog;
    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                ProfileDialog profileDialog = this.dialog;
                Response it = (Response) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Any status other than 200 is ignored: nothing is posted, so no UI update follows
                // for that response.
                if (it.code() == 200) {
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        Gson parser = CommunityFeedLoader.gson;
                        ResponseBody body = it.body();
                        // string() reads the whole body and can throw IOException, which is
                        // rethrown unchecked below; a missing body passes null to Gson.
                        String json = body != null ? body.string() : null;
                        ProfileDetailData model = (ProfileDetailData) parser.fromJson(json, ProfileDetailData.class);
                        // The server time is taken as seconds and multiplied by 1000 to get the
                        // milliseconds Date expects, e.g. 86400 becomes 86,400,000, one day after
                        // the epoch.
                        Date postDate = new Date(model.getData().getTime() * 1000);
                        // Formats as day number, abbreviated month name and four-digit year in the
                        // device's default locale; the formatter and date are handed to
                        // ProfileUiUpdate for display.
                        SimpleDateFormat fmt = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
                        // Both dialog fields are set here before the UI update is posted, so they
                        // are already in place when that update runs on the main thread.
                        profileDialog.followState = model.getData().getFriend();
                        profileDialog.status = model.getData().getFollowing();
                        DateTimeUtilsKt.postOnMainThread(new ProfileUiUpdate(profileDialog, fmt, postDate, model, 1));
                    } catch (ClassNotFoundException e) {
                        // The exception goes to the crash reporter, and the dialog then gets the selector-6
                        // failure task.
                        Analytics.getInstance().recordException(e);
                        DateTimeUtilsKt.postOnMainThread(new ProfileUpdateTask(profileDialog, 6));
                    } catch (IOException e) {
                        throw ProfileCallback.<RuntimeException>rethrowUnchecked(e);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                DateTimeUtilsKt.postOnMainThread(new ProfileUpdateTask(this.dialog, 0));
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                DateTimeUtilsKt.postOnMainThread(new ProfileUpdateTask(this.dialog, 7));
                return Unit.INSTANCE;
            case 3:
                Response it2 = (Response) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                DateTimeUtilsKt.postOnMainThread(new ResponseUpdateTask(this.dialog, it2, 0));
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                DateTimeUtilsKt.postOnMainThread(new ProfileUpdateTask(this.dialog, 3));
                return Unit.INSTANCE;
            case 5:
                Response it3 = (Response) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                DateTimeUtilsKt.postOnMainThread(new ResponseUpdateTask(this.dialog, it3, 2));
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                DateTimeUtilsKt.postOnMainThread(new ProfileUpdateTask(this.dialog, 5));
                return Unit.INSTANCE;
            case 7:
                Response it4 = (Response) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                DateTimeUtilsKt.postOnMainThread(new ResponseUpdateTask(this.dialog, it4, 1));
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((Exception) obj, "it");
                DateTimeUtilsKt.postOnMainThread(new ProfileUpdateTask(this.dialog, 4));
                return Unit.INSTANCE;
        }
    }
}
