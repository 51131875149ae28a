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
 * Handles the response for one page of community posts. page is the page requested, and append
 * true means the result replaces the list.
 */
public final class FetchCommunityCallback implements Function1 {
    public final CommunityFragment2 fragment;
    public final int page;
    public final boolean append;
    public final String url;

    public FetchCommunityCallback(CommunityFragment2 communityFragment2, int page, boolean append, String url) {
        this.fragment = communityFragment2;
        this.page = page;
        this.append = append;
        this.url = url;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        Response response = (Response) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        CommunityFragment2 communityFragment2 = this.fragment;
        CommunityFragment communityFragment = communityFragment2.communityFragment;
        // The refresh state is updated before the status is checked, so this runs for every
        // response code.
        communityFragment.refreshIfVisible(false);
        int page = this.page;
        boolean append = this.append;
        if (response.code() == 200) {
            ArrayList rows = new ArrayList();
            Gson gson = CommunityFragment2.gson;
            ResponseBody body = response.body();
            String json;
            try {
                json = body != null ? body.string() : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CommunityServerData data = (CommunityServerData) gson.fromJson(json, CommunityServerData.class);
            try {
                int size = data.getData().size();
                while (i < size) {
                    Data post = (Data) data.getData().get(i);
                    // submitTime is in seconds, so a post submitted 300 seconds ago passes 300 to
                    // formatTimeAgo.
                    String timeAgo = DateTimeUtilsKt.formatTimeAgo((System.currentTimeMillis() / 1000) - post.getTime());
                    BaseApplication baseApplication = BaseApplication.app;
                    // The "just now" text is kept as is. Any other result gets a space and the
                    // "ago" string appended.
                    if (!Intrinsics.areEqual(timeAgo, AppContextHolder.getContext().getString(R.string.just_now))) {
                        timeAgo = timeAgo + " " + AppContextHolder.getContext().getString(R.string.ago);
                    }
                    String rawTitle = post.getTitle();
                    // A null or empty title becomes "", so CommunityRowData's non-null check
                    // passes and the adapter hides the title view.
                    String title = (rawTitle != null && rawTitle.length() != 0) ? StringsKt.trim((CharSequence) post.getTitle()).toString() : "";
                    String content = post.getPost();
                    // Each line counts as 50 characters towards the content weight
                    LineNumberReader lineNumberReader = new LineNumberReader(new StringReader(content));
                    // Reading to the end makes getLineNumber count line terminators. For "ab\ncd"
                    // it returns 1, giving a weight of 1 * 50 + 5 = 55.
                    lineNumberReader.skip(Long.MAX_VALUE);
                    rows.add(new CommunityRowData(post.getPost(), title, post.getScore(), post.getUserName(), post.getMId(), post.getVote(), timeAgo, post.isEdited(), post.isPurchased(), post.isBookmarked(), lineNumberReader.getLineNumber() * 50 + content.length(), CommunityFragment2.trimContent(post.getPost())));
                    i++;
                }
            } catch (Exception e) {
                Analytics.getInstance().recordException(e);
                communityFragment.refreshIfVisible(false);
                DateTimeUtilsKt.postOnMainThread(new SetRefreshingAction(communityFragment2, append, 0));
                return Unit.INSTANCE;
            }
            communityFragment2.page++;
            DateTimeUtilsKt.postOnMainThread(new ShowCommunityPostsAction(append, communityFragment2, rows, page));
        } else if (response.code() == 204) {
            int loadedPages = communityFragment2.page;
            if (loadedPages == 0) {
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(communityFragment2.requestedPage, communityFragment, 2));
            } else {
                DateTimeUtilsKt.postOnMainThread(new FeedStateAction(loadedPages, communityFragment, 0));
            }
        } else {
            // Any other status ends the load as a failed one and records the page as requested.
            DateTimeUtilsKt.postOnMainThread(new SetRefreshingAction(communityFragment2, append, 0));
            communityFragment2.requestedPage = page;
        }
        return Unit.INSTANCE;
    }
}
