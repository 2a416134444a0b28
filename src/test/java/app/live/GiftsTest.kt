/*
 * Sends gifts from one logged-in user to another against LiveTestSupport's fresh backend, once
 * through SendGiftContinuation directly and once through GiftViewModel. The host logs in first
 * only to get a guid, and the second logIn leaves the sender's token active for the calls.
 */
package app.live

import android.os.Looper
import app.gift.GiftViewModel
import app.upload.SendGiftContinuation
import app.upload.ServiceHolder
import com.dormeren.app.feat.gift.entity.GiftInfo
import com.dormeren.app.feat.gift.entity.SendingGiftRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sending gifts in a live room: the gift call debits the sender, and the panel's view model
 * reports a gift the sender can't pay for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftsTest {
    private lateinit var service: ServiceHolder

    @Before
    fun setUp() {
        LiveTestSupport.install()
        service = ServiceHolder()
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aGiftPaidInCreditsDebitsTheSender() {
        val host = LiveTestSupport.logIn("11922000001")
        LiveTestSupport.logIn("11922000002")
        LiveTestSupport.buyCredits()
        // Worked number: after 50 bought credits, 40.0 left means this send cost 10 credits.
        val result = runBlocking { SendGiftContinuation(service, SendingGiftRequest("g4", null, arrayOf(host), 2))() }
        assertEquals(40.0, result.data!!.myCredits!!, 0.001)
    }

    @Test
    fun aGiftTheSenderCannotPayForFails() {
        val host = LiveTestSupport.logIn("11922000003")
        LiveTestSupport.logIn("11922000004")
        // This sender bought no credits, so a gift with gold 100 fails and the view model returns
        // code 501.
        val result = runBlocking { GiftViewModel(service).sendGift(GiftInfo(guid = "g2", gold = 100), null, host, 1) }
        assertEquals(501, result.code)
    }
}
