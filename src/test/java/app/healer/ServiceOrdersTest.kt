/*
 * Runs the service-order flow with two users taking turns through HealerTestSupport's shared
 * token. A healer saves a session priced at 30, a client buys credits and books it, the healer
 * reports it and the client rates it. The helpers wrap OrderRepository calls in runBlocking and
 * return the raw result, so tests can check both data and codes. Orders are listed by a numeric
 * status, and the tests show an order moving between lists: 2 right after booking, 3 once reported
 * and 4 after cancelling.
 */
package app.healer

import android.os.Looper
import app.healer.network.HealerRepository
import app.healer.network.QueryIdContinuation
import app.healer.network.applyProductConfiguration
import app.order.api.AddOrderCoroutine
import app.order.api.FetchOrderCoroutine
import app.order.api.OrderRepository
import app.order.api.SubmitFeedbackCoroutine
import app.order.api.sendOrderReport
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.UpdateProductConfiguration
import com.dormeren.app.ui.order.entity.AddOrderRequest
import com.dormeren.app.ui.order.entity.FeedbackRequest
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderListRequest
import com.dormeren.app.ui.order.entity.SendOrderReportRequest
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Booking a session, my service orders, the healer's report and rating the healer,
 * through OrderRepository against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceOrdersTest {
    private lateinit var orders: OrderRepository

    @Before
    fun setUp() {
        HealerTestSupport.install()
        // As App.onCreate does: the session (AddOrderRequest's email) is read from MMKV.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        orders = OrderRepository()
    }

    /** A new healer offers a 1:1 session at 30 credits; returns the healer's guid and the meal id. */
    private fun healerOffersASession(phone: String): Pair<String, String> = runBlocking {
        val guid = HealerTestSupport.logIn(phone)
        val healers = HealerRepository()
        // Takes the first product type and enables one item on it, priced at 30.
        val type = healers.execute(QueryIdContinuation(healers, null)).data!!.allProducts.first()
        type.enabledProducts = listOf(ProductServiceItem(title = "Tarot", productTypeId = type.productTypeId, productTypeName = null, costPrice = 30))
        val saved = healers.execute { healers.applyProductConfiguration(UpdateProductConfiguration(listOf(type))) }.data!!
        // The guid names the healer to book, and the mealId becomes the AddOrderRequest's
        // sessionItemPriceId.
        guid to saved.enabledProducts!!.single().enabledProducts!!.single().mealId.toString()
    }

    /**
     * Books as whoever is logged in and returns the result unchecked, so tests can read either the
     * remaining credits or a failure code.
     */
    private fun book(healer: String, meal: String) = runBlocking {
        orders.addOrder(AddOrderCoroutine(orders, AddOrderRequest(bookType = "1", healer = healer,
            sessionItemPriceId = meal, scheduleTime = 1_900_000_000, eventFrom = null)))
    }

    private fun myOrders(status: Int): List<Order> = runBlocking {
        // Lists the logged-in user's orders in the given status; the !! calls make a missing list
        // fail the test instead of reading as empty.
        orders.execute { orders.api.fetchOrders(OrderListRequest(null, status, 0)) }.data!!.list!!
    }

    private fun report(order: Order) = runBlocking { orders.request { orders.sendOrderReport(SendOrderReportRequest(order.orderId, "A new start.")) } }

    private fun rate(order: Order, score: Float) = runBlocking {
        orders.execute(SubmitFeedbackCoroutine(orders, FeedbackRequest().apply { orderId = order.orderId; this.score = score }))
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBookedSessionIsReportedByTheHealerAndRatedOnceByTheClient() {
        val (healer, meal) = healerOffersASession("11933330021")
        HealerTestSupport.logIn("11933330011")
        HealerTestSupport.buyCredits()
        // Worked number: 50 bought credits minus the 30-credit session leaves "20.0", which comes
        // back as a string.
        assertEquals("20.0", book(healer, meal).data!!.credits)
        val order = myOrders(2).single()

        HealerTestSupport.logIn("11933330021")
        // The healer sees the same order in their own status-2 list.
        assertEquals(order.orderId, myOrders(2).single().orderId)
        assertTrue(report(order).resultOk())

        HealerTestSupport.logIn("11933330011")
        assertEquals(order.orderId, myOrders(3).single().orderId)
        assertTrue(rate(order, 5f).resultOk())
        // A second rating of the same order is refused with 409.
        assertEquals(409, rate(order, 4f).code)
    }

    @Test
    fun bookingWithoutCreditsFailsAndMakesNoOrder() {
        val (healer, meal) = healerOffersASession("11933330022")
        HealerTestSupport.logIn("11933330012")
        // Without buyCredits the client can't pay the 30 credits, so booking returns 402 and the
        // status-0 list stays empty.
        assertEquals(402, book(healer, meal).code)
        assertTrue(myOrders(0).isEmpty())
    }

    @Test
    fun onlyTheHealerReportsAndOnlyAReportedSessionIsRated() {
        val (healer, meal) = healerOffersASession("11933330023")
        HealerTestSupport.logIn("11933330013")
        HealerTestSupport.buyCredits()
        book(healer, meal)
        val order = myOrders(2).single()
        // The client, not the healer, tries to report and gets 403; an order that was never
        // reported can't be rated and gets 409.
        assertEquals(403, report(order).code)
        assertEquals(409, rate(order, 5f).code)
    }

    @Test
    fun cancellingABookedSessionRefundsTheClient() = runBlocking {
        val (healer, meal) = healerOffersASession("11933330024")
        HealerTestSupport.logIn("11933330014")
        HealerTestSupport.buyCredits()
        book(healer, meal)
        val order = myOrders(2).single()
        // FetchOrderCoroutine on the booked order moves it into the status-4 list checked next.
        assertTrue(orders.execute(FetchOrderCoroutine(orders, order.orderId)).resultOk())
        assertEquals(order.orderId, myOrders(4).single().orderId)
        // Worked number: booking again still leaves "20.0", so the cancel returned the 30 credits
        // to bring the balance back to 50.
        assertEquals("20.0", book(healer, meal).data!!.credits)
    }
}
