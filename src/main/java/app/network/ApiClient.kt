package app.network

import androidx.emoji2.text.s_2
import app.AppContextHolder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import common.PrefsStore
import util.getAppVersion
import java.io.File
import java.util.concurrent.TimeUnit

/**
 *
 * Class per effettuare le chiamate al server.
 *
 */
object ApiClient {

    val client: OkHttpClient

    init {
        val init0 = OkHttpClient.Builder()
        val call = AppContextHolder.context().cacheDir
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
    fun enqueue(request: Request, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        val call = client.newCall(request)
        val callback = s_2(29, onFailure, onSuccess)
        FirebasePerfOkHttpClient.enqueue(call, callback)
    }

    fun get(url: String, tag: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        val fullUrl = "https://api.service.example/v1$url"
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
    fun request(url: String, tag: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit, includeVersion: Boolean) {
        val fullUrl = "https://api.service.example/v1$url"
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

    fun post2(url: String, body: RequestBody, tag: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit, includeVersion: Boolean) {
        val fullUrl = "https://api.service.example/v1$url"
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
    fun put2(url: String, body: RequestBody, tag: String, onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        val url0 = "https://api.service.example/v1$url"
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
