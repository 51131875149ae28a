/*
 * Turns each incoming push message into a system notification and reports a refreshed messaging
 * token to the server. The title and body come from the message's notification payload when it has
 * one, otherwise from its "title" and "body" data keys, and a missing title falls back to the app
 * name. A new token goes out as a PUT to the device's account path, keyed by the install id stored
 * under "isd", and only while user data is stored.
 */
package meldero.com.habitcontrol.networking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import app.callbacks.RequestCallback;
import app.network.ApiClient;
import common.DateTimeUtilsKt;
import common.PrefsStore;
import kotlin.Pair;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.ui.activities.main.MainActivity;

/**
 * Push messages: each one shows a system notification that opens the notifications tab
 * (MainActivity with showNS = "true"). A new token is sent to the server for this install.
 */
public final class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    public static final String CHANNEL = "notifications";
    /** Read by the account callbacks before they use the service; it keeps no state of its own. */
    public static int state;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String title = message.getNotification() != null ? message.getNotification().getTitle() : message.getData().get("title");
        String body = message.getNotification() != null ? message.getNotification().getBody() : message.getData().get("body");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs a channel; creating a channel whose id already
            // exists does not reset it, so this can run on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, MainActivity.class).putExtra("showNS", "true").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; with request code
        // 0 all notifications share one PendingIntent, whose extras FLAG_UPDATE_CURRENT refreshes.
        PendingIntent tap = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title != null ? title : getString(R.string.application_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(tap);
        // The id is the clock in milliseconds reduced modulo Integer.MAX_VALUE so it fits an int;
        // messages arriving at different milliseconds get different ids and stack rather than
        // replace each other.
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }

    @Override
    public void onNewToken(String token) {
        // Without stored user data there is no account to attach the token to, so it is not sent.
        if (!DateTimeUtilsKt.hasUserData()) return;
        // If "isd" was never stored, the literal text "null" becomes the last path segment.
        String uuid = PrefsStore.habitsPrefs.getString("isd", "null");
        ApiClient.put("/accounts/device/" + uuid, ApiClient.buildJsonBody(new Pair<>("token", token)), "FirebaseMessaging",
                new RequestCallback(21), new RequestCallback(21));
    }
}
