package com.dormeren.app.ui.home

import android.os.Looper
import androidx.lifecycle.LiveData
import app.booking2.HealingViewModel
import app.callbacks2.ItemDiffCallback
import app.databinding.ItemPlanBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.dormeren.app.ui.order.entity.AddOrderRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/**
 * J36: on a healer's profile the client pays a 1:1 session in the payment sheet (PaymentBottomDialog) with the
 * credits they hold; the sheet's callback books it as the booking screen's action (BookSessionContinuation) does,
 * through HealingViewModel. The booking screen itself is a Compose body that stays out (README).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentBottomDialogTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The session's LiveData posts run before the test's main looper goes, so no later test class inherits them. */
    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * The sheet shows creditsLiveData. A post to it that an earlier test class's background call made after that
     * test ended was dropped with the main looper's queue, and LiveData then never posts again: clear its pending post.
     */
    @Before fun clearDroppedCreditsPost() {
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        pending.set(UserSession.creditsLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

    @Test fun paySheetBooksTheSessionWithTheClientsCredits() {
        val offer = BookedSession(server, "11955550501", "11955550502", book = false)
        offer.signIn(offer.client)
        val healer = offer.healer["guid"] as String

        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), healer)).setup().get()
        val healing = profile.getViewModel<HealingViewModel>()
        val sheet = ItemDiffCallback.newInstance(3, 1, "Reading", "Healer", "30", true)
        sheet.dialogState = { coupon ->
            healing.bookSession(AddOrderRequest(bookType = "1", healer = healer, sessionItemPriceId = offer.mealId,
                scheduleTime = 1_900_000_000, couponId = coupon?.couponId, eventFrom = "profile"), null)
        }
        sheet.showNow(profile.supportFragmentManager, "PaymentBottomDialog")
        val views = sheet.binding as ItemPlanBinding
        idleUntil { UserSession.creditsLiveData.value == 50.0 }
        views.checkBox.isChecked = true
        views.selectButton.performClick()

        idleUntil { !sheet.isAdded }
        val order = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), offer.client["token"] as String)
        val booked = ((order["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>
        assertEquals(healer, booked["healer"])
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(), offer.client["token"] as String)["data"] as Map<*, *>
        assertEquals(20.0, me["u_cash"])
        profile.finish()
    }
}
