package app.community;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when a vote request fails and puts back the earlier vote type. position must still point at
 * the same row in the loader's items.
 */
public final class RevertVoteType implements Function1 {
    public final CommunityFeedLoader loader;
    public final int position;
    public final int voteType;

    public RevertVoteType(CommunityFeedLoader loader, int position, int voteType) {
        this.loader = loader;
        this.position = position;
        this.voteType = voteType;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Exception) obj, "it");
        ((CommunityRowData) this.loader.items.get(this.position)).voteType = this.voteType;
        return Unit.INSTANCE;
    }
}
