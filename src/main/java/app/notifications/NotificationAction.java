package app.notifications;

import meldero.com.habitcontrol.widgets.DaysWidget;
import appcontext.AppContextHolder;

import app.account.ui.LoadingEvent;


import app.events.UnreadChangedEvent;

import app.events.NotificationEvent;

import app.friends.AccountCallback;

import kotlin.jvm.functions.Function0;

import app.network.ApiClient;

import kotlin.Unit;

import com.pollfish.Pollfish;

import okhttp3.OkHttpClient;


import org.greenrobot.eventbus.EventBus;

/**
 * Runs one fixed action chosen by the int code. Every branch returns the same unit value.
 */
public final class NotificationAction implements Function0 {
   public final int action;

   public NotificationAction(int action) {
      this.action = action;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch(this.action) {
      case 0:
         OkHttpClient client = ApiClient.client;
         ApiClient.post("/notifications/setread/", ApiClient.buildJsonBody(), "Notification", new AccountCallback(3), new AccountCallback(4), true);
         break;
      case 1:
         NotificationFragment.hasUnread = false;
         EventBus.getDefault().post(new UnreadChangedEvent());
         break;
      case 2:
         // Action 2 sets hasUnread to true before posting, and it posts a NotificationEvent after
         // the UnreadChangedEvent.
         NotificationFragment.hasUnread = true;
         EventBus.getDefault().post(new UnreadChangedEvent());
         EventBus.getDefault().post(new NotificationEvent());
         break;
      case 3:
         EventBus.getDefault().post(new LoadingEvent(false));
         break;
      case 5:
         Pollfish.Companion.hide();
         break;
      case 6:
         client = ApiClient.client;
         ApiClient.request("/notifications/unread/", "MainActivity", new AccountCallback(10), new AccountCallback(11), true);
         break;
      case 7:
         DaysWidget.updateAll(AppContextHolder.getContext());
         break;
      case 8:
         // Action 8 does nothing and returns unit.
         break;
      default:
         DaysWidget.updateAll(AppContextHolder.getContext());
      }

      return unit;
   }
}
