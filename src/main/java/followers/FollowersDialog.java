/*
 * Builds the followers or pending-requests dialog in onCreate. It sets the title and layout,
 * attaches a FollowersAdapter to the recycler view and sends row clicks to CallbackDispatcher.
 * Only then does it start the network request, whose handler receives the users list. The same
 * list goes to the click dispatcher and to the response handler, so both work on the rows the
 * request loads.
 */
package followers;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.followers.UserListDialog;
import app.followers.FailureCallback;
import app.followers.FollowStatus;
import app.followers.FollowersResponseHandler;
import app.friends.CallbackDispatcher;
import app.network.ApiClient;
import meldero.com.habitcontrol.R;

/**
 * The followers dialog (ACCEPTED) or the pending follow requests dialog (PENDING): a list of user
 * names; a name opens the profile dialog, and a pending request has Accept and Delete buttons.
 */
public final class FollowersDialog extends UserListDialog {
    public final FollowStatus status;
    /**
     * Starts empty; the dispatcher and the response handler both get this one list.
     */
    public final ArrayList users = new ArrayList();

    public FollowersDialog(Context context, FollowStatus status) {
        super(context);
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(status == FollowStatus.ACCEPTED ? R.string.followers : R.string.pending_follow_requests);
        setContentView(R.layout.dialog_followers);
        content = findViewById(R.id.dialog_followers_content);
        RecyclerView list = findViewById(R.id.dialog_followers_recycler_view);
        binding = new Binding(list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The Accept and Delete buttons show only for PENDING; for ACCEPTED the adapter hides
        // them.
        adapter = new FollowersAdapter(status == FollowStatus.PENDING);
        adapter.bindToRecyclerView(list);
        // status.ordinal() tells the dispatcher, the response handler and the failure callback
        // which list they serve, so reordering FollowStatus changes what they do.
        adapter.setOnItemChildClickListener(new CallbackDispatcher(status.ordinal(), this, users));
        // The endpoint is chosen by the same ACCEPTED test as the title, so the title always
        // matches the list that is fetched.
        String path = status == FollowStatus.ACCEPTED ? "/accounts/followers/list/" : "/accounts/followers/pending/";
        ApiClient.request(path, "friends", new FollowersResponseHandler(status.ordinal(), users, this),
                new FailureCallback(this, status.ordinal()), true);
    }
}
