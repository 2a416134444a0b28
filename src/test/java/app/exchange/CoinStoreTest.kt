/*
 * Checks the coin store against the backend from TestBackend, started fresh for each test and
 * stopped afterwards. RalnoZaViewModel starts its product fetch when it is built, and the test
 * pumps the main looper until the result shows up. The exchange call is a suspend function that
 * returns a code directly, so runBlocking is enough for it.
 */
package app.exchange

import android.os.Looper
import app.number.PayMethodRepository
import app.ralnoza.RalnoZaViewModel
import app.state.ExchangeMallHolder
import com.dormeren.app.feat.store.entity.RalnoZaProduct
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The coin store's products (RalnoZaViewModel) and the coin-to-star exchange (ExchangeCoinViewModel). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoinStoreTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    /**
     * Runs whatever the test left on the main looper before the server stops, so no pending
     * callback outlives it.
     */
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun theStoreListsItsProducts() {
        val store = RalnoZaViewModel(ExchangeMallHolder())
        // The fetch answers on OkHttp's thread and comes back through the main looper.
        repeat(100) { if (store.products.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // After at most 100 rounds of idling and 20 ms sleeps, a value that is still null fails
        // this cast instead of reaching the assertion.
        val products = store.products.value as List<*>
        assertEquals(listOf("m1", "m2"), products.map { (it as RalnoZaProduct).productId })
    }

    @Test fun exchangingNoCoinsIsRefused() = runBlocking {
        val code = ExchangeCoinViewModel(PayMethodRepository()).exchangeCoinToStar(0)
        // Asking to exchange 0 coins is answered with code 400.
        assertEquals(400, code)
    }
}
