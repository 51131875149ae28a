package app.community;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when a vote request fails and puts back the earlier vote type. position must still point at
 * the same row in the fragment's items.
 */
public final class RevertVoteType implements Function1 {
    public final CommunityFragment2 fragment;
    public final int position;
    public final int voteType;

    public RevertVoteType(CommunityFragment2 communityFragment2, int position, int voteType) {
        this.fragment = communityFragment2;
        this.position = position;
        this.voteType = voteType;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Exception) obj, "it");
        ((CommunityRowData) this.fragment.items.get(this.position)).voteType = this.voteType;
        return Unit.INSTANCE;
    }
}
