/*
 * Checks the gift VIP notice flow: a notice queued on the server for the user appears in
 * MainActivity as Gift30daysVipDialog. Once it has shown, the server's popup list for that user
 * becomes empty, and the VIP plans from the store are loaded into the activity's inviteRepository.
 * The user stays "free" throughout. The server is shared by the class, and @After resets Koin, the
 * session and the PlayStore catalog, which outlive a single test.
 */
package com.dormeren.app.ui.payment.unlockFeature

import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.android.billingclient.api.PlayStore
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Gift VIP: a 30-day VIP notice the server holds for the user pops up as Gift30daysVipDialog when MainActivity
 * fetches its notices, is reported shown (the server drops it), and loads the VIP plans (order/vip-product) the
 * store sells. Its Compose content is out of the build, so nothing is bought: the user stays free.
 */
@RunWith(RobolectricTestRunner::class)
class Gift30daysVipTest {
    /**
     * One server for the whole class, started before the first activity so the app picks up its
     * URL.
     */
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Clears the product added by the test, since the catalog outlives it.
        PlayStore.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper's due tasks with 20 ms real sleeps for up to 20 s of wall-clock time;
     * the final done() call decides pass or fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun giftNoticePopsUpOnceAndLoadsTheVipPlans() {
        PlayStore.addProduct("vip_1m", "subs", "VIP 1m", "R$ 19,90", 19_900_000, "BRL", "P1M")
        val login = TestBackend.logIn(server, "11973000002")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        // The notice is queued before MainActivity is built, so it is already on the server when
        // the activity fetches its notices.
        server.addPopup(login["guid"] as String, 2, "30 days of VIP")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentByTag("Gift30daysVipDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("Gift30daysVipDialog") as Gift30daysVipDialog

        // vipProducts stays null until the plan load has finished.
        idleUntil { main.inviteRepository.vipProducts.value != null }
        val plan = main.inviteRepository.vipProducts.value!!.first { it.productId == "vip_1m" }
        // The plan carries the store's product details for the same id, which shows it was matched
        // against the catalog.
        assertEquals("vip_1m", plan.productDetails!!.productId)
        // Reporting the notice as shown happens asynchronously, so the test polls the server's
        // popup list until it is empty.
        idleUntil { (TestBackend.post(server, "notification/popup", emptyMap(), token)["data"] as List<*>).isEmpty() }
        assertEquals("free", UserSession.getCurrentUser()!!.vipType)
        dialog.dismissNow()
    }
}
