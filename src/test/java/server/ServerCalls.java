package server;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiClient;
import common.PrefsStore;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/** How tests set up users on the server stand-in through its HTTP paths, as another device would. */
public final class ServerCalls {
    private ServerCalls() {
    }

    /** One request; returns the status code, a space and the body. */
    public static String call(AppServer server, String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).addHeader("UUID", "other");
        if (token != null) b.addHeader("Token", token);
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json"));
        b.method(method, method.equals("GET") || method.equals("DELETE") ? null : body);
        try (Response r = ApiClient.client.newCall(b.build()).execute()) {
            return r.code() + " " + (r.body() == null ? "" : r.body().string());
        }
    }

    /** A signed-up, verified account signed in on the server; returns its token. */
    public static String account(AppServer server, String name, String password) throws Exception {
        call(server, "POST", "/accounts/", null, "{\"user_name\":\"" + name + "\",\"email\":\"" + name + "@example.org\",\"password\":\"" + password + "\"}");
        Matcher link = Pattern.compile("http\\S+").matcher(server.mails().get(server.mails().size() - 1).get("text"));
        assertTrue(link.find());
        ApiClient.client.newCall(new Request.Builder().url(link.group()).build()).execute().close();
        String in = call(server, "POST", "/accounts/login/", null, "{\"user_name\":\"" + name + "\",\"password\":\"" + password + "\"}");
        return new JSONObject(new JSONObject(in.substring(4)).getString("data")).getString("token");
    }

    /** The account's current sharing code. */
    public static String sharingCode(AppServer server, String token) throws Exception {
        return new JSONObject(call(server, "GET", "/users/key/", token, null).substring(4)).getString("data");
    }

    /** The app signed in as that user, as a successful sign-in leaves it. */
    public static void signIn(String name, String token) {
        PrefsStore.habitsPrefs.edit().putString("un", name).putString("t", token).commit();
    }
}
