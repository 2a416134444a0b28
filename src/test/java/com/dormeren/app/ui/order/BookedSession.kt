/*
 * Sets up a booked order on the in-process BackendServer for UI tests. Construction logs a healer
 * and a client in, gives the healer one priced item, buys the client credits, optionally books the
 * item, and reads the resulting order id back from the client's order list. Later calls reuse the
 * two login maps (their "token" and "guid" entries) and orderId: report and order talk to the
 * backend, signIn copies a user into UserSession, and openBookingSheet drives the profile screen.
 * idleUntil is the shared polling loop the other order tests import to wait on asynchronous loads.
 */
package com.dormeren.app.ui.order

import com.dormeren.app.tap
import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.databinding.UserProfileBinding
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The steps before the session jobs' screens, straight on the backend replacement: a healer offers a 30-credit 1:1
 * reading and a client with credits books it.
 */
class BookedSession(private val server: BackendServer, healerPhone: String, clientPhone: String, book: Boolean = true,
                    serviceType: Int = 1) {
    /**
     * Each login map is the backend's raw response; every later call reads its "token" for the
     * Token header and its "guid" as the user's id.
     */
    val healer: Map<*, *> = TestBackend.logIn(server, healerPhone)
    val client: Map<*, *> = TestBackend.logIn(server, clientPhone)
    /**
     * Empty when the client's list doesn't hold exactly one order, for instance when book is
     * false; tests that pass book = false book the order themselves and read its id from their own
     * list call.
     */
    val orderId: String
    val mealId: String

    init {
        // The config goes as raw JSON because price_info is a nested list that the map-based
        // TestBackend.post doesn't take. serviceType becomes the price entry's id; the tests pass
        // 3 for report orders and 4 for goods orders.
        val config = postJson("healer/set-product-config",
            """{"price_info":[{"id":$serviceType,"meal_list":[{"title":"Reading","cost_price":30}]}]}""", healer)["data"] as Map<*, *>
        // The backend echoes the saved config with ids filled in, and the first item of the first
        // price entry is the one just set, so its meal_id is the one add-order books.
        val meal = (((config["price_info"] as List<*>)[0] as Map<*, *>)["meal_list"] as List<*>)[0] as Map<*, *>
        // The credits are bought before booking, so the client can pay the item's cost_price of
        // 30.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), client["token"] as String)
        // Gson reads every JSON number as a Double, so meal_id 7 arrives as 7.0; going through
        // Long gives "7" rather than "7.0".
        mealId = (meal["meal_id"] as Number).toLong().toString()
        if (book) TestBackend.post(server, "order/add-order", mapOf("book_type" to "1", "healer" to healer["guid"] as String,
            "meal_id" to mealId, "schedule_time" to "1900000000"), client["token"] as String)
        // The list is read right after booking. With book false it holds no order, singleOrNull
        // gives null and orderId falls back to "".
        val list = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), client["token"] as String)
        orderId = (((list["data"] as Map<*, *>)["list"] as List<*>).singleOrNull() as Map<*, *>?)?.get("order_id") as String? ?: ""
    }

    /** The healer sends the session's report (the step CreateReportActivityTest tests through its screen). */
    fun report(text: String) {
        TestBackend.post(server, "order/send-report", mapOf("order_id" to orderId, "report" to text), healer["token"] as String)
    }

    /** The backend's view of the order, as the client's list shows it. */
    fun order(): Map<*, *> {
        val list = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), client["token"] as String)
        // single fails the test if the order is missing or listed twice. The map's numbers are
        // Doubles, so callers compare them with 1.0 or convert them through Number.
        return ((list["data"] as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.single { it["order_id"] == orderId }
    }

    /** Signs [user] in on the app's side, as login leaves the session: the user's info (credits too) and token. */
    fun signIn(user: Map<*, *>) {
        // The untyped info map is turned into a ProfileUser by writing it back to JSON and parsing
        // it again. guid and token aren't taken from that info; they are set afterwards from the
        // login map.
        val info = TestBackend.post(server, "user/get-userinfo", emptyMap(), user["token"] as String)["data"]
        UserSession.setCurrentUser(Gson().fromJson(Gson().toJson(info), ProfileUser::class.java).apply {
            guid = user["guid"] as String; token = user["token"] as String })
    }

    /**
     * The client opens the healer's public profile and taps its Book button (`followButton`): the booking sheet shows.
     * The button shows on a healer's profile only: the healer is one the backend starts with (11900000001, 11900000002).
     * Gives the profile screen and the sheet.
     */
    fun openBookingSheet(): Pair<ActivityController<PublicProfileActivity>, BookASessionReportBottomDialogFragment> {
        signIn(client)
        val guid = healer["guid"] as String
        val controller = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), guid)).setup().visible()
        val profile = controller.get()
        val fragment = profile.supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        // Polls until the fragment's binding holds this healer, which means the profile has loaded
        // and been bound. The looper is then drained so pending binding work runs before the tap.
        idleUntil { (fragment.binding as UserProfileBinding).user?.guid == guid }
        shadowOf(Looper.getMainLooper()).idle()
        (fragment.binding as UserProfileBinding).followButton.tap()
        // The controller is returned as well, so the caller can pause and destroy the profile
        // activity when it is done.
        return controller to profile.supportFragmentManager
            .findFragmentByTag("BookASessionReportBottomDialogFragment") as BookASessionReportBottomDialogFragment
    }

    /**
     * Sends a raw JSON body with the user's Token header and parses the reply into an untyped map.
     * A reply without a body throws through !!.
     */
    fun postJson(path: String, json: String, user: Map<*, *>): Map<*, *> {
        val req = Request.Builder().url(server.url() + path).header("Token", user["token"] as String)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(req).execute().use { Gson().fromJson(it.body!!.string(), Map::class.java) }
    }

    companion object {
        /**
         * Polls done for up to 30 s. Each round advances the paused Robolectric main looper by 20
         * ms so posted UI work runs, then sleeps 20 ms of real time so the backend and background
         * threads can move on. The final assert checks done once more, so a condition that turns
         * true right at the deadline still passes; otherwise the test fails with "timed out".
         */
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertTrue("timed out", done())
        }
    }
}
