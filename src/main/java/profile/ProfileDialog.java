package profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.network.ApiClient;
import app.ui.binding.ResultsViewHolder;
import common.PrefsStore;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import meldero.com.habitcontrol.R;

/**
 * A user's profile card: loads the profile by user name (or by id when the name is empty) and
 * offers follow / cancel request / remove companion, accept or decline an incoming request, the
 * user's posts and the forum pages. onComplete runs when the dialog leads elsewhere.
 */
public class ProfileDialog extends AppCompatDialog {
    public static final int NONE = -999;

    public ViewGroup content;
    public ResultsViewHolder binding;
    public String userName;
    public final long id;
    /** My follow of this user: NONE, 0 requested, 1 following. */
    public int followState = NONE;
    /** This user's follow of me: NONE, 0 requested (accept/decline shown), 1 following. */
    public int status = NONE;
    public final Function0 onComplete;
    public String captionText;
    public Object profileId;

    public ProfileDialog(Context context, String userName, long id, Function0 onComplete) {
        super(context);
        this.userName = userName;
        this.id = id;
        this.onComplete = onComplete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_profile, null, false);
        content = (ViewGroup) root;
        binding = new ResultsViewHolder((MaterialCardView) root,
                (MaterialButton) root.findViewById(R.id.profile_accept_button),
                (MaterialButton) root.findViewById(R.id.profile_decline_button),
                (ImageButton) root.findViewById(R.id.profile_donated_button),
                (TextView) root.findViewById(R.id.profile_title_text),
                (MaterialButton) root.findViewById(R.id.profile_follow_button),
                (TextView) root.findViewById(R.id.profile_member_since_text),
                (MaterialButton) root.findViewById(R.id.profile_forum_message_button),
                (TextView) root.findViewById(R.id.profile_posts_text),
                (ProgressBar) root.findViewById(R.id.profile_progress_bar),
                (TextView) root.findViewById(R.id.profile_points_text),
                (ImageView) root.findViewById(R.id.profile_avatar_image),
                (TextView) root.findViewById(R.id.profile_user_name_text),
                (MaterialButton) root.findViewById(R.id.profile_forum_profile_button),
                (MaterialButton) root.findViewById(R.id.profile_view_posts_button),
                root.findViewById(R.id.profile_info_layout));
        setContentView(root);
        onProfileViewsShown();
        String path = userName != null && !userName.isEmpty()
                ? "/users/profile/" + URLEncoder.encode(userName, StandardCharsets.UTF_8)
                : "/users/profile/?id=" + id;
        ApiClient.request(path, "ProfileDialog", new ProfileCallback(this, 0), new ProfileCallback(this, 1), true);
    }

    /** Accepts (true) or declines (false) this user's follow request. */
    public void loadData(boolean accept) {
        ApiClient.post("/accounts/followers/request/",
                ApiClient.buildJsonBody(new Pair<>("user_name", userName), new Pair<>("accept", String.valueOf(accept))),
                "ProfileDialog", new ResponseCallback(this, accept, 0), new ProfileCallback(this, 2), true);
    }

    /** The follow button follows followState: follow (1), cancel the request (3), remove the companion (2). */
    public void updateFollowUi() {
        MaterialButton follow = (MaterialButton) binding.separator;
        boolean self = userName != null && userName.equals(PrefsStore.habitsPrefs.getString("un", ""));
        follow.setVisibility(self ? View.GONE : View.VISIBLE);
        if (followState == 0) {
            follow.setText(R.string.cancel_request);
            follow.setOnClickListener(new ProfileClickListener(this, 3));
        } else if (followState == 1) {
            follow.setText(R.string.remove_companion);
            follow.setOnClickListener(new ProfileClickListener(this, 2));
        } else {
            follow.setText(R.string.follow);
            follow.setOnClickListener(new ProfileClickListener(this, 1));
        }
    }

    /** Redraws after the request state changed. */
    public void reload() {
        updateFollowUi();
        onProfileViewsShown();
    }

    public void onProfileDataBound() {
        if ((userName == null || userName.isEmpty()) && captionText != null) {
            userName = captionText;
        }
        updateFollowUi();
    }

    /** Accept and decline show only while this user's request to me is pending. */
    public void onProfileViewsShown() {
        int visibility = status == 0 ? View.VISIBLE : View.GONE;
        ((View) binding.divider).setVisibility(visibility);
        ((View) binding.button).setVisibility(visibility);
    }
}
