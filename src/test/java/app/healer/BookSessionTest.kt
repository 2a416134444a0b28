package app.healer

import app.booking2.HealingViewModel
import app.healer.network.HealerRepository
import app.healer.service.HealerViewModel
import app.healer.report.OrderReportViewModel
import app.order.api.OrderRepository
import app.order.api.SubmitFeedbackCoroutine
import app.upload.UploadRepository
import com.dormeren.app.App
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.order.entity.AddOrderRequest
import com.dormeren.app.ui.order.entity.FeedbackRequest
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.order.entity.OrderListRequest
import app.profile.ui.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J36, J38, J40: a client books a healer's session, the healer sends the report, the client rates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookSessionTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { HealerTestSupport.backend }
    }

    /** The seeded healer (phone 11900000001) offers a 1:1 session at 30 credits; returns its id and meal id. */
    private fun healerOffersASession(): Pair<String, String> = runBlocking {
        HealerTestSupport.logIn("11900000001")
        val vm = HealerViewModel(HealerRepository())
        vm.loadConfiguration()
        if (vm.enabledProducts.isEmpty()) {
            vm.enabledProducts.add(ProductServiceItem(title = "Tarot 1:1", productTypeId = 1, productTypeName = null, costPrice = 30))
            assertTrue(vm.saveConfiguration())
        }
        UserSession.getCurrentUser()!!.guid to vm.enabledProducts.first().mealId.toString()
    }

    private fun book(healer: String, meal: String) = AddOrderRequest(bookType = "1", healer = healer,
        sessionItemPriceId = meal, scheduleTime = 1_900_000_000, eventFrom = null)

    @Test
    fun clientBooksTheHealerWritesTheReportAndTheClientRatesIt() = runBlocking {
        val (healer, meal) = healerOffersASession()
        HealerTestSupport.logIn("11933330001")
        HealerTestSupport.buyCredits()
        val orders = OrderRepository()
        assertTrue(HealingViewModel(HealerRepository(), orders).bookSession(book(healer, meal), null))
        val order = orders.execute { orders.api.fetchOrders(OrderListRequest(null, 1, 0)) }.data!!.list!!.single()
        assertEquals(30f, order.totalFee, 0.01f)

        HealerTestSupport.logIn("11900000001")
        val report = OrderReportViewModel(orders, UploadRepository())
        report.selectedOrder.set(order)
        report.reportNote.set("The cards point to a new start.")
        assertTrue(report.submitReport(null))

        HealerTestSupport.logIn("11933330001")
        val feedback = FeedbackRequest().apply { orderId = order.orderId; score = 5f; content = "Clear" }
        assertTrue(orders.execute(SubmitFeedbackCoroutine(orders, feedback)).resultOk())
        assertFalse(orders.execute(SubmitFeedbackCoroutine(orders, feedback)).resultOk())
    }

    @Test
    fun bookingWithoutCreditsFailsAndNoOrderIsMade() = runBlocking {
        val (healer, meal) = healerOffersASession()
        HealerTestSupport.logIn("11933330002")
        val orders = OrderRepository()
        assertFalse(HealingViewModel(HealerRepository(), orders).bookSession(book(healer, meal), null))
        assertTrue(orders.execute { orders.api.fetchOrders(OrderListRequest(null, 0, 0)) }.data!!.list!!.isEmpty())
    }

    @Test
    fun aClientCannotWriteTheReport() = runBlocking {
        val (healer, meal) = healerOffersASession()
        HealerTestSupport.logIn("11933330003")
        HealerTestSupport.buyCredits()
        val orders = OrderRepository()
        HealingViewModel(HealerRepository(), orders).bookSession(book(healer, meal), null)
        val order: Order = orders.execute { orders.api.fetchOrders(OrderListRequest(null, 1, 0)) }.data!!.list!!.single()
        val report = OrderReportViewModel(orders, UploadRepository())
        report.selectedOrder.set(order)
        report.reportNote.set("mine")
        assertFalse(report.submitReport(null))
    }
}
