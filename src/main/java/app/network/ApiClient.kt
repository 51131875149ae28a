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

    @JvmField
    val client: OkHttpClient

    init {
        val init0 = OkHttpClient.Builder()
        val call = AppContextHolder.getContext().cacheDir
        val initCache = File(call, "okhttp")
        // 5 * 1024 * 1024 = 5242880 bytes of disk cache, kept under the app cache directory.
        val m = 5242880.toLong() // 5 MiB
        val p = Cache(initCache, m)
        init0.cache(p)
        val time = TimeUnit.SECONDS
        // Sends a ping every 20 seconds so a dead connection is noticed and closed.
        init0.pingInterval(20, time)
        val h3 = TimeUnit.MINUTES
        // Keeps at most 2 idle connections, each evicted after 1 minute unused.
        init0.connectionPool(ConnectionPool(2, 1, h3))
        client = init0.build().newBuilder().build()
    }

    /**
     * Each pair becomes one JSON field. A null value leaves its key out, and if a put throws, the
     * pairs after it are dropped while earlier ones stay in the body.
     */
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

    /**
     * The call goes through the Firebase Performance wrapper, so request timing is recorded along
     * with the callbacks.
     */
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
    fun get(url: String, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
        val fullUrl = "$baseUrl$url"
        val h = Request.Builder().url(fullUrl)
        val sharedPreferences = PrefsStore.habitsPrefs
        val isdKey = "isd"
        val def = "null"
        // A missing key falls back to the literal text "null", so the UUID header is always sent.
        val g = sharedPreferences.getString (isdKey, def)
        val requestBuilder = h.addHeader("UUID", g!!)
        val tokenKey = "t"
        val u = sharedPreferences.getString(tokenKey, def)
        val build = requestBuilder
                .addHeader("Token", u!!)
                .addHeader("Version", getAppVersion())
                .tag(tag)
                .delete()
                .build()
        enqueue(build, onSuccess, onFailure)
    }

    /**
     * includeVersion only decides whether the Token header is added. The Version header is sent in
     * both branches.
     */
    @JvmStatic
    fun request(url: String, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?, includeVersion: Boolean) {
        val fullUrl = "$baseUrl$url"
        val request = if (includeVersion) {
            val h = Request.Builder().url(fullUrl)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val def = "null"
            val g = sharedPreferences.getString (isdKey, def)
            val requestBuilder = h.addHeader("UUID", g!!)
            val tokenKey = "t"
            val u = sharedPreferences.getString(tokenKey, def)
            requestBuilder
                    .addHeader("Token", u!!)
                    .addHeader("Version", getAppVersion())
                    .tag(tag)
                    .build()
        } else {
            val builder = Request.Builder().url(fullUrl)
                    .tag(tag)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val def = "null"
            val g = sharedPreferences.getString (isdKey, def)
            builder.addHeader("UUID", g!!)
                    .addHeader("Version", getAppVersion())
                    .build()
        }
        enqueue(request, onSuccess, onFailure)
    }

    @JvmStatic
    fun post2(url: String, body: RequestBody, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?, includeVersion: Boolean) {
        val fullUrl = "$baseUrl$url"
        // As in request, includeVersion only decides whether the Token header is added.
        val request: Request = if (includeVersion) {
            val h = Request.Builder().url(fullUrl)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val def = "null"
            val g = sharedPreferences.getString (isdKey, def)
            val requestBuilder = h.addHeader("UUID", g!!)
            val tokenKey = "t"
            val u = sharedPreferences.getString(tokenKey, def)
            requestBuilder
                    .addHeader("Token", u!!)
                    .addHeader("Version", getAppVersion())
                    .tag(tag)
                    .post(body)
                    .build()
        } else {
            val builder = Request.Builder().url(fullUrl)
                    .tag(tag)
            val sharedPreferences = PrefsStore.habitsPrefs
            val isdKey = "isd"
            val def = "null"
            val g = sharedPreferences.getString (isdKey, def)
            builder.addHeader("UUID", g!!)
                    .addHeader("Version", getAppVersion())
                    .post(body)
                    .build()
        }
        enqueue(request, onSuccess, onFailure)
    }

    /**
     * Always sends UUID, Token and Version. Unlike post2, there is no unauthenticated branch.
     */
    @JvmStatic
    fun put2(url: String, body: RequestBody, tag: String, onSuccess: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
        val url0 = "$baseUrl$url"
        val pu = url0
        val p = Request.Builder().url(pu)

        val h1 = PrefsStore.habitsPrefs
        val g = p.addHeader("UUID", h1.getString("isd", "null")!!)
        val q = h1.getString("t", "null")

        val r = g.addHeader("Token", q!!)
        val s = r.addHeader("Version", getAppVersion())
        val m = s.tag(tag)
        val body1 = body
        val t = m.put(body1)
                val request = t .build()
        enqueue(request, onSuccess, onFailure)
    }


}
