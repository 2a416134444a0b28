/*
 * Checks report unlocking against the test backend through PredictionUnlockRepository. A report
 * stays locked until credits bought through Wallet pay its price or a redeem code is spent. A code
 * is valid only until its first use, after which another unlock with it gets 409. natal() reads
 * the report's current state from the server after each step.
 */
package com.dormeren.app.astro

import android.os.Looper
import app.prediction.unlock.PredictionUnlockRepository
import app.prediction.unlock.unlock
import app.prediction.unlock.unlockedPredictions
import app.prediction.unlock.validateRedeem
import app.unlock.model.NatalUnlock
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionRequest
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Unlock a locked report with credits or a redeem code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnlockReportTest {
    private lateinit var server: backend.BackendServer
    private val repo = PredictionUnlockRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Fetches the unlocked-predictions list from the server each time and takes its single entry
     * of that type, so every call shows the latest state.
     */
    private fun natal() = runBlocking { repo.unlockedPredictions().data!!.single { it.type == "mapa_astral" } }

    @Test fun unlockWithCreditsMarksReportPaid() = runBlocking {
        assertEquals(0, natal().unlocked)
        Wallet.buy("credits_50")
        val res = repo.unlock(UnlockPredictionRequest(type = "mapa_astral", redeemCode = null))
        assertTrue(res.resultOk())
        // The remaining credits are the 50 bought minus the report's price, for example 50 - 30 =
        // 20, within 0.001.
        assertEquals(50.0 - natal().price, res.data!!.credits, 0.001)
        assertEquals(1, natal().unlocked)
        assertEquals(NatalUnlock.INSTANCE, natal().predictionType)
    }

    @Test fun unlockWithoutCreditsIsRefused() = runBlocking {
        // No credits were bought, so the server refuses the unlock with 402.
        val res = repo.unlock(UnlockPredictionRequest(type = "mapa_astral", redeemCode = null))
        assertFalse(res.resultOk())
        assertEquals(402, res.code)
        assertEquals(0, natal().unlocked)
    }

    @Test fun redeemCodeUnlocksOnceThenIsUsed() = runBlocking {
        val code = Wallet.giftCardCode()
        assertTrue(repo.validateRedeem(ValidateRedeemCodeRequest(code)).data!!.valid)
        // The code unlocks one report and is spent by doing so.
        assertTrue(repo.unlock(UnlockPredictionRequest(type = "love_report", redeemCode = code)).resultOk())
        assertFalse(repo.validateRedeem(ValidateRedeemCodeRequest(code)).data!!.valid)
        val again = repo.unlock(UnlockPredictionRequest(type = "mapa_astral", redeemCode = code))
        // The spent code is refused with 409, and the other report stays locked.
        assertEquals(409, again.code)
        assertEquals(0, natal().unlocked)
    }

    @Test fun unknownRedeemCodeIsInvalid() = runBlocking {
        assertFalse(repo.validateRedeem(ValidateRedeemCodeRequest("NOPE")).data!!.valid)
    }
}
