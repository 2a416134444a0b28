/*
 * Tests booked sessions end to end. bookSession configures a healer's priced session and has a
 * client book it, and each test then reads the booking back. The current session follows the last
 * HealerTestSupport.logIn, so booking leaves the client logged in, and the earnings test logs the
 * healer in again. One test lists the order through OrderListViewModel and repeats a call on it;
 * the other reads the healer's earnings through EarningsViewModel.
 */
package app.order

import android.os.Looper
import app.healer.HealerTestSupport
import app.healer.network.HealerRepository
import app.healer.network.QueryIdContinuation
import app.healer.network.applyProductConfiguration
import app.order.api.AddOrderCoroutine
import app.order.api.FetchOrderCoroutine
import app.order.api.OrderRepository
import app.billing3.RechargeServiceHolder
import earnings.EarningsViewModel
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.UpdateProductConfiguration
import com.dormeren.app.ui.order.entity.AddOrderRequest
import com.dormeren.app.ui.order.entity.Order
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Booked sessions as the order list shows them (OrderListViewModel), and cancelling one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrdersTest {
    @Before
    fun setUp() {
        // App.onCreate opens the key-value store first; the plain Application here does not.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        HealerTestSupport.install()
    }

    /** The healer logged in as [healerPhone] offers a 100-credit session; the client then books it. */
    private fun bookSession(healerPhone: String, clientPhone: String): String = runBlocking {
        val healerId = HealerTestSupport.logIn(healerPhone)
        val healers = HealerRepository()
        // Picks the product type named "1:1 session" from the healer's catalogue; first throws if
        // there is none.
        val type = healers.execute(QueryIdContinuation(healers, null)).data!!.allProducts.first { it.name == "1:1 session" }
        // Replaces the type's enabled products with one 100-credit item. applyProductConfiguration
        // then saves it, and the response's single item yields the mealId that the order refers
        // to.
        type.enabledProducts = listOf(ProductServiceItem(title = "Reading", productTypeId = type.productTypeId,
            productTypeName = null, costPrice = 100))
        val mealId = healers.execute { healers.applyProductConfiguration(UpdateProductConfiguration(listOf(type))) }
            .data!!.enabledProducts!!.single().enabledProducts!!.single().mealId.toString()
        HealerTestSupport.logIn(clientPhone)
        // Credits are bought twice before the session is booked.
        HealerTestSupport.buyCredits()
        HealerTestSupport.buyCredits()
        val orders = OrderRepository()
        val booked = orders.addOrder(AddOrderCoroutine(orders, AddOrderRequest(bookType = "video", healer = healerId,
            sessionItemPriceId = mealId, scheduleTime = 1_900_000_000, eventFrom = null)))
        assertTrue(booked.message, booked.resultOk())
        // runBlocking returns this last expression, the healer's id.
        healerId
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBookedSessionIsListedAndCancelledOnce() = runBlocking {
        val healerId = bookSession("11933330001", "11933330002")
        val list = OrderListViewModel(OrderRepository())
        // Passing null asks for the first page.
        list.fetchPage(null)
        // single and the cast fail unless exactly one Order is listed.
        val order = list.orders.single() as Order
        assertEquals(healerId, order.healer)
        assertFalse(list.hasMore.value)

        val orders = OrderRepository()
        // The first call on the order succeeds and the identical second call gets 409, so the
        // server accepts it only once per order.
        assertTrue(orders.execute(FetchOrderCoroutine(orders, order.orderId)).resultOk())
        assertEquals(409, orders.execute(FetchOrderCoroutine(orders, order.orderId)).code)
    }

    @Test
    fun theHealerEarnsTheBookedSession() = runBlocking {
        bookSession("11933330003", "11933330004")
        HealerTestSupport.logIn("11933330003")
        // The healer is logged in again, so the earnings read are the healer's.
        val earnings = EarningsViewModel(RechargeServiceHolder())
        earnings.fetchEarnings(null)
        assertEquals(1, earnings.pages.size)
        assertFalse(earnings.isLoading.value)
        assertFalse(earnings.hasMore.value)
    }
}
