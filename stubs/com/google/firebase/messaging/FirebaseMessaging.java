// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs Google Play
// services and a Firebase project: no pushes arrive. getToken gives this device's registration token: made
// once on the device and kept in its preferences (in memory when no application is running).
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;
    /** The library's shared token store (internal member the copied code in DispatchRunnable reads; none here). */
    public static t8.r_2 k;
    private String memoryToken;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token());
    }

    /** The library's internal blocking token read (DispatchRunnable kind 20): the same token as getToken. */
    public String a() {
        return token();
    }

    private synchronized String token() {
        Context app = currentApplication();
        if (app == null) {
            if (memoryToken == null) memoryToken = newToken();
            return memoryToken;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = newToken();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "") + ":local";
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
