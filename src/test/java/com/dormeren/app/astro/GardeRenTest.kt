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

/** J34: buy a personality test and see it paid in the test list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GardeRenTest {
    private lateinit var server: backend.BackendServer
    private val repo = GardeRenRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    private fun list() = runBlocking { repo.request(LoadGardeRenAction(repo)).data!! }

    @Test fun boughtTestIsPaidInList() = runBlocking {
        assertEquals(0, list().mbti!!.single().hasPaid)
        Wallet.buy("credits_10")
        val id = list().mbti!!.single().id
        assertEquals(200, repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest(id))).code)
        assertEquals(1, list().mbti!!.single().hasPaid)
        assertEquals(listOf(0, 0), list().test!!.map { it.hasPaid })
    }

    @Test fun buyingTwiceOrWithoutCreditsIsRefused() = runBlocking {
        assertEquals(402, repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest("t2"))).code)
        Wallet.buy("credits_10")
        repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest("t2")))
        assertEquals(409, repo.request(BuyGardeRenAction(repo, BuyGardeRenRequest("t2"))).code)
    }
}
