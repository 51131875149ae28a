// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs Google Play
// services and a Firebase project: one instance per process; recorded exceptions and log lines go to the
// device log only, nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w(TAG, "non-fatal exception recorded", throwable);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
