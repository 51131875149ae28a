package tracking;

import app.network.ApiClient;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * Screens cancel their server calls, queued or running, by the tag they sent them with when they
 * stop or go away.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void cancelTag(String tag) {
        Dispatcher dispatcher = ApiClient.client.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
