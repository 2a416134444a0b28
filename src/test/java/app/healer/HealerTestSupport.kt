package app.healer

import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Logs a phone number in against the backend replacement (SMS code, then login) and makes it the app's user. */
object HealerTestSupport {
    val backend: BackendServer by lazy { BackendServer.start(0).also { System.setProperty("app.baseUrl", it.url()) } }

    private fun post(path: String, json: String, token: String = ""): JsonObject {
        val body = json.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.url() + path).header("Token", token).post(body).build()
        val text = OkHttpClient().newCall(request).execute().body!!.string()
        return Gson().fromJson(text, JsonObject::class.java)
    }

    fun logIn(phone: String) {
        post("user/send-sms-code", """{"country_code":"55","cellphone":"$phone"}""")
        val code = backend.sentSmsCode("55", phone)
        val profile = post("user/phone-login", """{"country_code":"55","cellphone":"$phone","verification_code":"$code"}""")
        UserSession.setCurrentUser(Gson().fromJson(profile.get("data"), ProfileUser::class.java))
    }

    /** Buys 50 credits for the current user (the purchase as the store reports it to the backend). */
    fun buyCredits() {
        post("order/googlepay", """{"product_id":"credits_50"}""", UserSession.getCurrentUser()!!.token)
    }
}
