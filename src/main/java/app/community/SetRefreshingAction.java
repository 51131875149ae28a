package app.community;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetRefreshingAction implements Function0 {
    final public int kind;
   public final CommunityFeedLoader loader;
   public final boolean refreshing;
   public SetRefreshingAction(CommunityFeedLoader loader, boolean refreshing, int kind) {
       this.kind = kind;
       this.loader = loader;
       this.refreshing = refreshing;
   }

   @Override
   public final Object invoke() {
       // Every kind takes the same path, passing the stored flag to onLoadFinished.
       switch (kind) {
           case 0: {
               boolean refreshing = this.refreshing;
               this.loader.communityFragment.onLoadFinished(refreshing);
               break;
           }
           default: {
               boolean refreshing = this.refreshing;
               this.loader.communityFragment.onLoadFinished(refreshing);
               break;
           }
       }
       return Unit.INSTANCE;
   }
}
