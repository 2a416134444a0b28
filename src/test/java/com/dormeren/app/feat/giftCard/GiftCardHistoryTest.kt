/*
 * One user buys a giftcard_50 order and reads its redeem code through the test backend. A second
 * user, made the session user, redeems it with exchangeGiftCardCoroutine. GiftCardHistoryActivity
 * is then built, and the test waits on its Koin view model's giftCards list for that card.
 */
package com.dormeren.app.feat.giftCard

import android.os.Looper
import app.dispatch2.exchangeGiftCardCoroutine
import app.giftcard.GiftCardModule
import app.giftcard2.GiftCardViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A gift card bought by one user and redeemed by another shows in the redeemer's history screen. */
@RunWith(RobolectricTestRunner::class)
class GiftCardHistoryTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done, advancing the looper clock and real time by 20 ms a round, and asserts once 30 s
     * of real time have passed.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun redeemedCardShowsInHistory() {
        val buyer = TestBackend.logIn(server, "11999997878")
        val me = TestBackend.logIn(server, "11999998989")
        val pay = TestBackend.post(server, "order/googlepay", mapOf("product_id" to "giftcard_50"), buyer["token"] as String)["data"] as Map<*, *>
        val code = (TestBackend.post(server, "order/check-order-status", mapOf("pay_id" to pay["pay_id"] as String),
            buyer["token"] as String)["data"] as Map<*, *>)["redeem_code"] as String
        // Only the redeemer is put in the session; the buyer acts through the backend alone.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // The redemption runs as the session user, with a new GiftCardModule for each call.
        val redeemed = runBlocking { exchangeGiftCardCoroutine(GiftCardModule(), code) }
        assertTrue(redeemed.message, redeemed.resultOk())
        // A second redemption of the same code is answered with 409, which shows the first one
        // took.
        assertEquals(409, runBlocking { exchangeGiftCardCoroutine(GiftCardModule(), code) }.code)

        val history = Robolectric.buildActivity(GiftCardHistoryActivity::class.java).setup().get()
        val viewModel = history.getViewModel<GiftCardViewModel>()
        // The list fills only after the history request answers, so the test waits on it.
        idleUntil { viewModel.giftCards.isNotEmpty() }
        // There is exactly one card, the redeemed code, and its value is the string 50 from
        // giftcard_50.
        assertEquals(listOf(code), viewModel.giftCards.map { it.giftCardCode })
        assertEquals("50", viewModel.giftCards[0].giftCardValue)
    }
}
