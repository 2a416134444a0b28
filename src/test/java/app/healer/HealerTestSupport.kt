/*
 * Holds one backend and a mutable token for the healer and order tests. install wires TestBackend
 * to read the token on every request, and logIn replaces it, so every call after a logIn acts as
 * that user.
 */
package app.healer

import backend.BackendServer
import com.dormeren.app.pay.TestBackend

/**
 * One backend replacement for the healer tests, and the app's Retrofit installed against it with the token of
 * whichever user logged in last (a client and a healer take turns).
 */
object HealerTestSupport {
    /**
     * Started on first use and never stopped here, so users and data carry over between tests in
     * the same run.
     */
    val backend: BackendServer by lazy { BackendServer.start(0) }
    private var token = ""

    fun install() = TestBackend.install(backend) { token }

    /** Logs a phone number in (SMS code, then login); returns the user's guid. */
    fun logIn(phone: String): String {
        val user = TestBackend.logIn(backend, phone)
        token = user["token"] as String
        return user["guid"] as String
    }

    /** Buys 50 credits for the logged-in user (the purchase as the store reports it to the backend). */
    fun buyCredits() {
        TestBackend.post(backend, "order/googlepay", mapOf("product_id" to "credits_50"), token)
    }
}
