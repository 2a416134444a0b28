/*
 * Exercises GardeRenRepository against a backend started for each test, buying credits with Wallet
 * and reading hasPaid flags back from the list call. The two repository tests run under a plain
 * Application. The screen test switches to App, so it stops Koin at its end.
 */
package com.dormeren.app.astro

import android.os.Looper
import app.prediction.garderen.BuyGardeRenAction
import app.prediction.garderen.GardeRenRepository
import app.prediction.garderen.LoadGardeRenAction
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.predictions.gardeRen.entity.BuyGardeRenRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.pay.composeClick
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.predictions.gardeRen.GardeRenHistoryActivity
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/** Buy a personality test and see it paid in the test list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GardeRenTest {
    private lateinit var server: backend.BackendServer
    private val repo = GardeRenRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Each call reloads the list, so a flag is read as the backend has it at that moment.
     */
    private fun list() = runBlocking { repo.request(LoadGardeRenAction(repo)).data!! }

    @Test fun boughtTestIsPaidInList() = runBlocking {
        assertEquals(0, list().mbti!!.single().hasPaid)
        Wallet.buy("credits_10")
        val id = list().mbti!!.single().id
        // The buy succeeds with 200 after the credits; without them the same call is answered 402,
        // as the next test shows.
        assertEquals(200, repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest(id))).code)
        assertEquals(1, list().mbti!!.single().hasPaid)
        // Buying the single mbti entry leaves both entries of the other list unpaid.
        assertEquals(listOf(0, 0), list().test!!.map { it.hasPaid })
    }

    @Test fun buyingTwiceOrWithoutCreditsIsRefused() = runBlocking {
        assertEquals(402, repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest("t2"))).code)
        Wallet.buy("credits_10")
        repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest("t2")))
        // The first buy after the credits is not checked; the repeat is refused with 409.
        assertEquals(409, repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest("t2"))).code)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Through the screen: a test's price buys it (report/buy-test); its Start test then opens the test's page. */
    @Test @Config(application = App::class)
    fun historyScreenBuysATestAndStartsIt() {
        Wallet.buy("credits_10")
        val controller = Robolectric.buildActivity(GardeRenHistoryActivity::class.java).setup()
        val screen = controller.get()
        val root = screen.window.decorView
        idleUntil { composeTexts(root).contains("Love language") }
        // The clicked text is a test's price; after the buy, the first entry of the test list is
        // paid.
        assertTrue(composeClick(root, "2.9"))
        idleUntil { composeTexts(root).contains(screen.getString(R.string.start_test)) }
        assertEquals(listOf(1, 0), list().test!!.map { it.hasPaid })

        assertTrue(composeClick(root, screen.getString(R.string.start_test)))
        // Start test opens the next activity with the test's page, the backend URL plus tests/ and
        // the test id, as its k_url extra.
        assertEquals(server.url() + "tests/t2", shadowOf(screen).nextStartedActivity.getStringExtra("k_url"))
        controller.pause().stop().destroy()
        stopKoin()
    }
}
