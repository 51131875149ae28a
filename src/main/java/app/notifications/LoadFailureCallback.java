package app.notifications;

import kotlin.jvm.internal.Intrinsics;
import app.background.tasks.DataHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

import binding.NotificationsBinding;

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import java.util.ArrayList;


import meldero.com.habitcontrol.R;

/**
 * Mode 0 handles a 204 with no items. Any other mode handles a failed request.
 */
public final class LoadFailureCallback implements Function0 {
   public final int mode;
   public final boolean refresh;
   public final DataHolder owner;

   public LoadFailureCallback(boolean refresh, DataHolder owner, int mode) {
      this.mode = mode;
      this.refresh = refresh;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         NotificationFragment fragment = (NotificationFragment)this.owner.data;
         // On refresh an empty list replaces the content. When paging, loadMoreEnd stops further
         // load-more calls.
         if(this.refresh) {
            fragment.showNotifications(new ArrayList());
         } else {
            BaseQuickAdapter adapter = fragment.adapter;
            if(adapter != null) {
               adapter.loadMoreEnd();
            }
         }
         break;
      default:
         NotificationFragment failedFragment = (NotificationFragment)this.owner.data;
         // A failed refresh hides the list (8 is GONE) and shows the message and retry button (0
         // is VISIBLE). It also stops the swipe spinner.
         if(this.refresh) {
            ViewGroup container = failedFragment.container;
            Intrinsics.checkNotNull(container);
            TransitionManager.beginDelayedTransition(container, new AutoTransition());
            NotificationsBinding swipeBinding = failedFragment.binding;
            Intrinsics.checkNotNull(swipeBinding);
            ((SwipeRefreshLayout)swipeBinding.swipeRefresh).setRefreshing(false);
            NotificationsBinding listBinding = failedFragment.binding;
            Intrinsics.checkNotNull(listBinding);
            ((RecyclerView)listBinding.recyclerView).setVisibility(View.GONE);
            NotificationsBinding messageBinding = failedFragment.binding;
            Intrinsics.checkNotNull(messageBinding);
            ((TextView)messageBinding.messageText).setVisibility(View.VISIBLE);
            NotificationsBinding buttonBinding = failedFragment.binding;
            Intrinsics.checkNotNull(buttonBinding);
            ((Button)buttonBinding.actionButton).setVisibility(View.VISIBLE);
            NotificationsBinding messageTextBinding = failedFragment.binding;
            Intrinsics.checkNotNull(messageTextBinding);
            ((TextView)messageTextBinding.messageText).setText(failedFragment.getString(R.string.cannot_connect_to_the_server));
            NotificationsBinding buttonTextBinding = failedFragment.binding;
            Intrinsics.checkNotNull(buttonTextBinding);
            ((Button)buttonTextBinding.actionButton).setText(failedFragment.getString(R.string.try_again));
            NotificationsBinding listenerBinding = failedFragment.binding;
            Intrinsics.checkNotNull(listenerBinding);
            ((Button)listenerBinding.actionButton).setOnClickListener(new LoginClickListener(failedFragment, 1));
            // This break skips loadMoreFail. Only a failed page load marks load-more as failed, so
            // the adapter can retry it.
            break;
         }

         BaseQuickAdapter failedAdapter = failedFragment.adapter;
         if(failedAdapter != null) {
            failedAdapter.loadMoreFail();
         }
      }

      return Unit.INSTANCE;
   }
}
