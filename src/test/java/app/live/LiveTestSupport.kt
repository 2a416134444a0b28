/*
 * Gives the live, gift and message tests a fresh backend and a Retrofit registered in
 * ApiClient.retrofits under the backend's URL. An interceptor puts the current token in the Token
 * header of every request. logIn and buyCredits call the backend directly with a plain
 * OkHttpClient and Gson, outside the app's client, and logIn replaces the token that every later
 * request reads. onMain lets suspend code that hops to Dispatchers.Main finish under Robolectric,
 * where the main looper runs only when it is idled.
 */
package app.live

import android.os.Looper
import app.analytics2.DrawableUtils
import app.network.ApiClient
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend replacement and the app's Retrofit installed in ApiClient, with the logged-in user's
 * token header (the one the app's header interceptor adds from the session).
 */
object LiveTestSupport {
    lateinit var backend: BackendServer
    /**
     * Empty until logIn. The interceptor reads it at request time, so a later logIn changes the
     * user even for clients that are already built.
     */
    private var token = ""

    /** A fresh backend for each test (lists page from the oldest, so one test's lives would push another's off page 1). */
    fun install() {
        // Stops the previous test's backend before replacing it.
        if (::backend.isInitialized) backend.stop()
        backend = BackendServer.start(0)
        // What App.onCreate gives the analytics the live calls log to (App.instance is not set here).
        DrawableUtils.firebaseAnalytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val client = ApiClient.buildClient(listOf(Interceptor { it.proceed(it.request().newBuilder().header("Token", token).build()) }))
        // serializeNulls makes null fields go out as JSON null instead of being left out of
        // request bodies.
        ApiClient.retrofits[backend.url()] = Retrofit.Builder().baseUrl(backend.url())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .client(client).build()
    }

    /**
     * Posts raw JSON with the current token and parses the reply; body!! throws if the backend
     * answers with no body.
     */
    private fun post(path: String, json: String): JsonObject {
        val request = Request.Builder().url(backend.url() + path).header("Token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return Gson().fromJson(OkHttpClient().newCall(request).execute().body!!.string(), JsonObject::class.java)
    }

    /** Logs a phone number in (SMS code, then login); returns the user's guid. */
    fun logIn(phone: String): String {
        post("user/send-sms-code", """{"country_code":"55","cellphone":"$phone"}""")
        // The backend hands back the code it would have texted, so the login step can use it.
        val code = backend.sentSmsCode("55", phone)
        val user = post("user/phone-login", """{"country_code":"55","cellphone":"$phone","verification_code":"$code"}""")
            .getAsJsonObject("data")
        token = user.get("token").asString
        return user.get("guid").asString
    }

    /** Buys 50 credits for the logged-in user (the purchase as the store reports it to the backend). */
    fun buyCredits() {
        post("order/googlepay", """{"product_id":"credits_50"}""")
    }

    /** Runs block off the main thread while the main looper runs what it posts to Dispatchers.Main. */
    fun <T> onMain(block: suspend () -> T): T {
        // Runs on IO so the test thread stays free to idle the main looper; awaiting on this
        // thread would block the looper that the block's main-dispatched work needs.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The job has already completed, so runBlocking only unwraps its value or rethrows its
        // failure.
        return runBlocking { job.await() }
    }
}
