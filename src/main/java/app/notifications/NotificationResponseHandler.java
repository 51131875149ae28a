package app.notifications;

import kotlin.jvm.internal.Intrinsics;
import app.background.tasks.DataHolder;

import kotlin.jvm.functions.Function1;

import common.DateTimeUtilsKt;

import kotlin.Unit;

import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Mode 0 parses a notifications page from a Response; mode 1 reports a failed request. The
 * constructor's argument order picks the mode.
 */
public final class NotificationResponseHandler implements Function1 {
   public final int mode;
   public final DataHolder owner;
   public final boolean refresh;

   public NotificationResponseHandler(DataHolder owner, boolean refresh) {
      this.mode = 0;
      this.owner = owner;
      this.refresh = refresh;
   }

   /**
    * This constructor takes the same arguments as the one above in swapped order, and sets mode 1.
    */
   public NotificationResponseHandler(boolean refresh, DataHolder owner) {
      this.mode = 1;
      this.refresh = refresh;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object result) {
      try {
         switch(this.mode) {
         case 0:
            Response response = (Response)result;
            Intrinsics.checkNotNullParameter(response, "it");
            int code = response.code();
            DataHolder holder = this.owner;
            boolean refresh = this.refresh;
            // Only 200 and 204 are acted on. Any other status posts nothing, so the list is left
            // as it was.
            if(code == 200) {
               ResponseBody body = response.body();
               String json = body != null ? body.string() : null;
               String data = new JSONObject(json).getString("data");
               Intrinsics.checkNotNullExpressionValue(data, "getString(...)");
               JSONArray array = new JSONArray(data);
               ArrayList list = new ArrayList();
               int length = array.length();
               for(int index = 0; index < length; index++) {
                  String itemJson = array.get(index).toString();
                  JSONObject item = new JSONObject(itemJson);
                  String text = item.getString("text");
                  String paramsJson = item.getString("params");
                  JSONObject params = new JSONObject(paramsJson);
                  // "time" is in epoch seconds, so the age is now minus time. For example, 1000 −
                  // 940 gives 60 seconds for formatElapsed.
                  String time = DateTimeUtilsKt.formatTimeAgo(System.currentTimeMillis() / 1000 - params.getLong("time"));
                  Intrinsics.checkNotNull(text);
                  long id = params.getLong("id");
                  int entityType = params.getInt("entity_type_id");
                  int status = params.getInt("status");
                  String iconText = params.getString("icon_text");
                  Intrinsics.checkNotNullExpressionValue(iconText, "getString(...)");
                  list.add(new NotificationData(text, id, time, entityType, status, iconText));
               }

               // page advances only after every item has parsed. A malformed item throws before
               // this line, so the same page is requested again.
               holder.count++;
               DateTimeUtilsKt.postOnMainThread(new LoadResultCallback(refresh, holder, list));
            } else if(response.code() == 204) {
               // 204 means there are no items: the list is emptied on refresh, or load-more is
               // ended.
               DateTimeUtilsKt.postOnMainThread(new LoadFailureCallback(refresh, holder, 0));
            }

            return Unit.INSTANCE;
         default:
            Exception error = (Exception)result;
            Intrinsics.checkNotNullParameter(error, "it");
            DateTimeUtilsKt.postOnMainThread(new LoadFailureCallback(this.refresh, this.owner, 1));
            return Unit.INSTANCE;
         }
      } catch (Throwable thrown) {
         // Checked JSON and IO exceptions from parsing are rethrown unchanged.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the response parsing without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
