/*
 * Builds OkHttp requests against baseUrl and sends them asynchronously through one shared client.
 * Each verb method reads two values from PrefsStore.habitsPrefs, under "isd" and "t", and sends
 * them as the UUID and Token headers. It also adds a Version header from getAppVersion, attaches
 * the caller's tag and passes the request to enqueue. enqueue runs the call through the Firebase
 * Performance wrapper and returns either the Response or the IOException to the caller's two
 * lambdas.
 */
package app.network

import appcontext.AppContextHolder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import common.PrefsStore
import common.DateTimeUtilsKt.getAppVersion
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 *
 * Class per effettuare le chiamate al server.
 *
 */
object ApiClient {

    /** Where the server is: every path is appended to it. Tests and the launcher point it at the local stand-in. */
    @JvmField
    var baseUrl = "https://api.service.example/v1"

    /** Where profile avatars are served from, set beside baseUrl. */
    @JvmField
    var cdnUrl = "https://cdn.service.example"

    /**
     * The client is built once, the first time the object is used. That first use needs
     * AppContextHolder to already hold a context, since the cache directory is taken from it.
     */
    @JvmField
    val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        val cacheRoot = AppContextHolder.getContext().cacheDir
        val cacheDir = File(cacheRoot, "okhttp")
        val cacheSize = 5242880.toLong() // 5 MiB
        val cache = Cache(cacheDir, cacheSize)
        builder.cache(cache)
        val seconds = TimeUnit.SECONDS
        // OkHttp sends these pings every 20 s on HTTP/2 and WebSocket connections.
        builder.pingInterval(20, seconds)
        val minutes = TimeUnit.MINUTES
        // The pool keeps at most 2 idle connections, each for up to 1 minute.
        builder.connectionPool(ConnectionPool(2, 1, minutes))
        // newBuilder().build() gives a client with the same settings, sharing the cache and
        // connection pool.
        client = builder.build().newBuilder().build()
    }

    @JvmStatic
    fun buildJsonBody(vararg params: Pair<String, Any?>): RequestBody {
        val mediaType = "application/json".toMediaTypeOrNull()
        val jsonObject = JSONObject()
        try {
            for (param in params) {
                jsonObject.put(param.first, param.second)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject.toString().toRequestBody(mediaType)
    }

    @JvmStatic
    fun enqueue(request: Request, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
        val call = client.newCall(request)
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) { onFailure(e) }
            override fun onResponse(call: Call, response: Response) { onSuccess(response) }
        }
        FirebasePerfOkHttpClient.enqueue(call, callback)
    }

    @JvmStatic
    fun delete(url: String, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
        val fullUrl = "$baseUrl$url"
        val builder = Request.Builder().url(fullUrl)
        val sharedPreferences = PrefsStore.habitsPrefs
        val isdKey = "isd"
        val missing = "null"
        // If the key is absent, getString returns the default, so the header carries the literal
        // text null instead of throwing.
        val uuid = sharedPreferences.getString (isdKey, missing)
        val requestBuilder = builder.addHeader("UUID", uuid!!)
        val tokenKey = "t"
        val token = sharedPreferences.getString(tokenKey, missing)
        val build = requestBuilder
                .addHeader("Token", token!!)
                .addHeader("Version", getAppVersion())
                .tag(tag)
                .delete()
                .build()
        enqueue(build, onSuccess, onFailure)
    }

    /**
     * withToken only decides whether the Token header is added. The Version header is sent in
     * both branches.
     */
    @JvmStatic
    fun request(url: String, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?, withToken: Boolean) {
        // The url is appended as is, so it must begin with "/". For example, "/accounts/devices/"
        // becomes baseUrl followed by that path.
        val fullUrl = "$baseUrl$url"
        val request = if (withToken) {
            val builder = Request.Builder().url(fullUrl)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val missing = "null"
            val uuid = sharedPreferences.getString (isdKey, missing)
            val requestBuilder = builder.addHeader("UUID", uuid!!)
            val tokenKey = "t"
            val token = sharedPreferences.getString(tokenKey, missing)
            requestBuilder
                    .addHeader("Token", token!!)
                    .addHeader("Version", getAppVersion())
                    .tag(tag)
                    .build()
        } else {
            // In this branch the Token header is left off, but the UUID header is still read and
            // sent.
            val builder = Request.Builder().url(fullUrl)
                    .tag(tag)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val missing = "null"
            val uuid = sharedPreferences.getString (isdKey, missing)
            builder.addHeader("UUID", uuid!!)
                    .addHeader("Version", getAppVersion())
                    .build()
        }
        enqueue(request, onSuccess, onFailure)
    }

    @JvmStatic
    fun post(url: String, body: RequestBody, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?, withToken: Boolean) {
        // The body is attached in both branches, and the Content-Type comes from the RequestBody
        // itself.
        val fullUrl = "$baseUrl$url"
        // As in request, withToken only decides whether the Token header is added.
        val request: Request = if (withToken) {
            val builder = Request.Builder().url(fullUrl)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val missing = "null"
            val uuid = sharedPreferences.getString (isdKey, missing)
            val requestBuilder = builder.addHeader("UUID", uuid!!)
            val tokenKey = "t"
            val token = sharedPreferences.getString(tokenKey, missing)
            requestBuilder
                    .addHeader("Token", token!!)
                    .addHeader("Version", getAppVersion())
                    .tag(tag)
                    .post(body)
                    .build()
        } else {
            val builder = Request.Builder().url(fullUrl)
                    .tag(tag)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val missing = "null"
            val uuid = sharedPreferences.getString (isdKey, missing)
            builder.addHeader("UUID", uuid!!)
                    .addHeader("Version", getAppVersion())
                    .post(body)
                    .build()
        }
        enqueue(request, onSuccess, onFailure)
    }

    /**
     * Always sends UUID, Token and Version. Unlike post, there is no unauthenticated branch.
     */
    @JvmStatic
    fun put(url: String, body: RequestBody, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
        val fullUrl = "$baseUrl$url"
        val target = fullUrl
        val builder = Request.Builder().url(target)

        val prefs = PrefsStore.habitsPrefs
        // Same headers as the other methods, with the same default of the literal text null when a
        // key is absent.
        val withUuid = builder.addHeader("UUID", prefs.getString("isd", "null")!!)
        val token = prefs.getString("t", "null")

        val withToken = withUuid.addHeader("Token", token!!)
        val withVersion = withToken.addHeader("Version", getAppVersion())
        val tagged = withVersion.tag(tag)
        val content = body
        val withBody = tagged.put(content)
                val request = withBody .build()
        enqueue(request, onSuccess, onFailure)
    }


}
