/*
 * Runs ApiClient against a fresh AppServer for each test, with ApiClient's base URL taken from
 * that server after it starts and an install id stored in preferences. The await helper turns
 * ApiClient's callback-style calls into blocking ones. This lets one test sign up, follow the
 * mailed link, sign in, store the token and then make signed-in calls in that order. The other
 * test makes the same signed-in call with no token.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.PrefsStore;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // Stored before any call so that the install id "install-1" can later be found in the body
        // of the devices listing.
        PrefsStore.habitsPrefs.edit().putString("isd", "install-1").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private interface Call {
        void send(Function1<Object, Object> onSuccess, Function1<Object, Object> onFailure);
    }

    /**
     * Completes one future from whichever callback fires and casts the success value to Response.
     * get waits at most 10 s, so a call that never answers fails with a TimeoutException instead
     * of hanging the run. A failure callback surfaces as an ExecutionException from get.
     */
    private static Response await(Call call) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        call.send(r -> result.complete(r), e -> result.completeExceptionally((Throwable) e));
        return (Response) result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void signedInCallsCarryTheInstallIdAndToken() throws Exception {
        Response signUp = await((s, f) -> ApiClient.post("/accounts/", ApiClient.buildJsonBody(
                new Pair<>("user_name", "ann"), new Pair<>("email", "ann@example.org"), new Pair<>("password", "secret")),
                "test", s, f, false));
        assertEquals(200, signUp.code());
        // The first mail's text holds the link; the pattern takes the first run of non-space
        // characters that starts with http.
        Matcher link = Pattern.compile("http\\S+").matcher(server.mails().get(0).get("text"));
        assertTrue(link.find());
        // The link is requested once and the response closed at once to release its connection;
        // its body is never read.
        ApiClient.client.newCall(new Request.Builder().url(link.group()).build()).execute().close();

        Response signIn = await((s, f) -> ApiClient.post("/accounts/login/", ApiClient.buildJsonBody(
                new Pair<>("user_name", "ann"), new Pair<>("password", "secret")), "test", s, f, false));
        // The "data" field is a JSON string, not an object, so it is parsed a second time to reach
        // the token.
        JSONObject user = new JSONObject(new JSONObject(signIn.body().string()).getString("data"));
        PrefsStore.putString2("t", user.getString("token"));

        Response devices = await((s, f) -> ApiClient.request("/accounts/devices/", "test", s, f, true));
        assertEquals(200, devices.code());
        assertTrue(devices.body().string().contains("install-1"));

        Response post = await((s, f) -> ApiClient.post("/posts/", ApiClient.buildJsonBody(
                new Pair<>("title", "Day one"), new Pair<>("post", "Still going")), "test", s, f, true));
        assertEquals(200, post.code());
        Response newest = await((s, f) -> ApiClient.request("/posts/?p=0&type=2", "test", s, f, true));
        JSONObject first = new JSONObject(newest.body().string()).getJSONArray("data").getJSONObject(0);
        assertEquals("Day one", first.getString("title"));
        assertEquals("ann", first.getString("user_name"));
    }

    @Test
    public void callsWithoutATokenAreRefused() throws Exception {
        // No token is stored in this test. A 401 still reaches the success callback, because await
        // returns a Response here rather than throwing.
        Response devices = await((s, f) -> ApiClient.request("/accounts/devices/", "test", s, f, true));
        assertEquals(401, devices.code());
    }
}
