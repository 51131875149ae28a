// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the service
// base class an app extends to receive push messages and new tokens. Nothing arrives by itself here: a
// test calls onMessageReceived / onNewToken on the app's service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) { }

    public void onNewToken(String token) { }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
