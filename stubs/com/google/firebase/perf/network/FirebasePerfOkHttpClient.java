// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf), which needs
// Google Play services at run time. It enqueues the call as it is, timing nothing.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
