package app.community;

import app.databinding.CommunityListBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.callbacks.RequestCallback;
import app.network.ApiClient;
import kotlin.Pair;
import profile.ResponseCallback;

/**
 * Loads the community feed page by page and sends votes. CommunityFragment holds it as loader;
 * rows and the sort mode last shown live here.
 */
public final class CommunityFeedLoader {
    public static final Gson gson = new Gson();

    public final CommunityFragment communityFragment;
    /** Rows of the feed, shared with the adapter once a first page is shown. */
    public ArrayList<CommunityRowData> items = new ArrayList<>();
    /** Pages loaded for the current query; the next request asks for this page. */
    public int page;
    /** The sort mode last shown. */
    public int shownMode;
    public SwipeRefreshLayout swipeRefresh;

    public CommunityFeedLoader(CommunityFragment communityFragment) {
        this.communityFragment = communityFragment;
    }

    /** Body shortened for long posts, where weight = line breaks x 50 + characters exceeds 450. */
    public static String trimContent(String content) {
        int weight = 0;
        for (int i = 0; i < content.length(); i++) {
            weight += content.charAt(i) == '\n' ? 50 : 1;
            if (weight > 400) return content.substring(0, i).trim() + "…";
        }
        return content;
    }

    /**
     * mode: 1 auto, 2 new, 31-35 top, 4 posts of user value, 5 bookmarks, 6 the post whose id is
     * value. replace true starts again from page 0 and replaces the list.
     */
    public void load(String value, int mode, boolean replace) {
        communityFragment.isLoading = true;
        swipeRefresh = (SwipeRefreshLayout) ((CommunityListBinding) communityFragment.binding.list).swipeRefresh;
        if (replace) {
            page = 0;
            communityFragment.refreshIfVisible(true);
        }
        String url = "/posts/?type=" + mode;
        if ((mode == 4 || mode == 6) && value != null) {
            url += "&u=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
        }
        fetchPage(url + "&p=", mode, replace);
    }

    public void fetchPage(String url, int mode, boolean replace) {
        ApiClient.request(url + page, "communityQuotes", new FetchCommunityCallback(this, mode, replace, url),
                new ResponseCallback(this, replace, 1), true);
    }

    /** type 1 up, -1 down; the same vote again takes it back (0). A failed request restores the old vote. */
    public void vote(int type, int position) {
        CommunityRowData row = items.get(position);
        int old = row.voteType;
        row.voteType = old == type ? 0 : type;
        ApiClient.post("/posts/vote/", ApiClient.buildJsonBody(new Pair<>("post_id", row.id), new Pair<>("vote", row.voteType)),
                "communityQuotes", new RequestCallback(21), new RevertVoteType(this, position, old), true);
    }
}
