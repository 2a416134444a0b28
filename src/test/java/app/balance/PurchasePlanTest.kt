/*
 * Checks that buying the first balance plan against a local test backend spends the buyer's coins
 * and grants the plan's credits. A second user first supplies the buyer with the 10 coins the test
 * expects to see spent.
 */
package app.balance

import android.os.Looper
import app.billing3.BillingServiceHolder
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Buying a plan of the balance list with coins (BalanceViewModel.purchasePlan through ProductLookupJob). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchasePlanTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = BackendServer.start(0)
        // Points the app's requests at the test server.
        System.setProperty("app.baseUrl", server.url())
    }

    /**
     * Stops the server, then runs whatever was left on the main looper.
     */
    @After fun tearDown() { server.stop(); shadowOf(Looper.getMainLooper()).idle() }

    @Test fun aPlanIsBoughtWithTheCoinsOnHand() = runBlocking {
        val buyer = TestBackend.logIn(server, "11991400001")
        val fan = TestBackend.logIn(server, "11991400002")
        // The buyer's 10 coins: a fan buys stars and sends the buyer a 10-star gift.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "stars_60"), fan["token"] as String)
        TestBackend.post(server, "gift/buy", mapOf("gift_id" to "g1", "to_user_id" to buyer["guid"] as String), fan["token"] as String)
        // Hands the buyer's token to TestBackend.install, so the view model below acts as the
        // buyer.
        TestBackend.install(server) { buyer["token"] as String }

        val viewModel = BalanceViewModel(BillingServiceHolder())
        // fetchBalance's data must not be empty, because !! and first() throw otherwise.
        val plan = viewModel.fetchBalance().data!!.first()
        assertEquals("credits_10", plan.productId)
        val result = viewModel.purchasePlan(plan)
        // result.message is reported if the purchase does not succeed.
        assertTrue(result.message, result.resultOk())
        // Coins go from 10 to 0 and credits become 10.0, compared with zero tolerance.
        assertEquals(0L, result.data!!.myCoins)
        assertEquals(10.0, result.data!!.myCredits!!, 0.0)
    }
}
