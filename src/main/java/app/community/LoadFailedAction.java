package app.community;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A failed feed load, on the main thread: a load that was to replace the list shows the retry
 * button in its place, a further page only stops the spinner (CommunityFragment.onLoadFailed).
 */
public final class LoadFailedAction implements Function0 {
    final public int kind;
   public final CommunityFeedLoader loader;
   public final boolean replace;
   public LoadFailedAction(CommunityFeedLoader loader, boolean replace, int kind) {
       this.kind = kind;
       this.loader = loader;
       this.replace = replace;
   }

   @Override
   public final Object invoke() {
       // Every kind takes the same path, passing the stored flag to onLoadFailed.
       switch (kind) {
           case 0: {
               boolean replace = this.replace;
               this.loader.communityFragment.onLoadFailed(replace);
               break;
           }
           default: {
               boolean replace = this.replace;
               this.loader.communityFragment.onLoadFailed(replace);
               break;
           }
       }
       return Unit.INSTANCE;
   }
}
