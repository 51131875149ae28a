/*
 * Parses one page of community posts from an HTTP response on the calling thread and hands the
 * outcome to the main thread through posted actions. On status 200 each server post becomes a
 * CommunityRowData with a relative time label and a content weight. The whole list then goes to
 * ShowCommunityPostsAction once the loader's page counter is advanced. Status 204 and other
 * statuses post feed-state or load-failed actions instead, so no rows are added in those cases.
 */
package app.community;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import appcontext.AppContextHolder;
import analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Response;
import okhttp3.ResponseBody;
import common.DateTimeUtilsKt;
import com.google.gson.Gson;

import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.gsonDataModels.CommunityServerData;
import meldero.com.habitcontrol.gsonDataModels.Data;

/**
 * Handles the response for one page of community posts. mode is the sort mode requested, and replace
 * true means the result replaces the list.
 */
public final class FetchCommunityCallback implements Function1 {
    public final CommunityFeedLoader loader;
    public final int mode;
    public final boolean replace;
    public final String url;

    public FetchCommunityCallback(CommunityFeedLoader loader, int mode, boolean replace, String url) {
        this.loader = loader;
        this.mode = mode;
        this.replace = replace;
        this.url = url;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        Response response = (Response) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        CommunityFeedLoader loader = this.loader;
        CommunityFragment communityFragment = loader.communityFragment;
        // Called before the status is checked, so it runs for every response, success or not.
        communityFragment.refreshIfVisible(false);
        int mode = this.mode;
        boolean replace = this.replace;
        if (response.code() == 200) {
            ArrayList rows = new ArrayList();
            Gson gson = CommunityFeedLoader.gson;
            ResponseBody body = response.body();
            String json;
            try {
                // A read failure is rethrown as UncheckedIOException, which leaves this method
                // without posting any action.
                json = body != null ? body.string() : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // A missing body gives a null json string, for which Gson returns null; the
            // NullPointerException on data.getData() below then lands in the catch and posts a
            // load failure.
            CommunityServerData data = (CommunityServerData) gson.fromJson(json, CommunityServerData.class);
            try {
                int size = data.getData().size();
                while (i < size) {
                    Data post = (Data) data.getData().get(i);
                    // Server time is taken as seconds: a post stamped 1000 with the clock at 1060
                    // seconds passes 60 to formatTimeAgo.
                    String timeAgo = DateTimeUtilsKt.formatTimeAgo((System.currentTimeMillis() / 1000) - post.getTime());
                    BaseApplication baseApplication = BaseApplication.app;
                    // The R.string.ago suffix is appended to every label except one equal to
                    // R.string.just_now.
                    if (!Intrinsics.areEqual(timeAgo, AppContextHolder.getContext().getString(R.string.just_now))) {
                        timeAgo = timeAgo + " " + AppContextHolder.getContext().getString(R.string.ago);
                    }
                    String rawTitle = post.getTitle();
                    // A null or empty title becomes an empty string, which the adapter hides.
                    String title = (rawTitle != null && rawTitle.length() != 0) ? StringsKt.trim((CharSequence) post.getTitle()).toString() : "";
                    String content = post.getPost();
                    // Each line counts as 50 characters towards the content weight
                    LineNumberReader lineNumberReader = new LineNumberReader(new StringReader(content));
                    // Skipping to the end makes the reader count every line; a line count of 2
                    // with 300 characters gives a weight of 2*50+300 = 400.
                    lineNumberReader.skip(Long.MAX_VALUE);
                    rows.add(new CommunityRowData(post.getPost(), title, post.getScore(), post.getUserName(), post.getMId(), post.getVote(), timeAgo, post.isEdited(), post.isPurchased(), post.isBookmarked(), lineNumberReader.getLineNumber() * 50 + content.length(), CommunityFeedLoader.trimContent(post.getPost())));
                    i++;
                }
            } catch (Exception e) {
                // Any failure while building rows drops the whole page: no rows are posted and
                // page is not advanced.
                Analytics.getInstance().recordException(e);
                communityFragment.refreshIfVisible(false);
                DateTimeUtilsKt.postOnMainThread(new LoadFailedAction(loader, replace, 0));
                return Unit.INSTANCE;
            }
            // Advanced only after every post is converted, and before the rows are posted.
            loader.page++;
            DateTimeUtilsKt.postOnMainThread(new ShowCommunityPostsAction(replace, loader, rows, mode));
        } else if (response.code() == 204) {
            int loadedPages = loader.page;
            // No content on the first page posts kind 2 with the currently shown mode; on a later
            // page kind 0 gets the page count instead.
            if (loadedPages == 0) {
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(loader.shownMode, communityFragment, 2));
            } else {
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(loadedPages, communityFragment, 0));
            }
        } else {
            // Any other status ends the load as a failed one and records the mode as shown.
            DateTimeUtilsKt.postOnMainThread(new LoadFailedAction(loader, replace, 0));
            loader.shownMode = mode;
        }
        return Unit.INSTANCE;
    }
}
