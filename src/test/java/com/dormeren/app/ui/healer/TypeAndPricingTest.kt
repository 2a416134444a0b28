package com.dormeren.app.ui.healer

import android.os.Looper
import java.time.Duration
import app.healer.HealerQuery
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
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
import com.dormeren.app.pay.composeTexts

/** J43: on the type-and-pricing screen (MenuClickListener 5) a healer adds a 1:1 session, prices it and opens it for booking. */
@RunWith(RobolectricTestRunner::class)
class TypeAndPricingTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** The view models' last state writes schedule Compose's snapshot notifications on the main looper: they run before the next test. */
    @After
    fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aHealerPricesAnOpenSession() = runBlocking {
        val user = TestBackend.logIn(backend, "11955550001")
        val token = user["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; this.token = token })
        val activity = Robolectric.buildActivity(TypeAndPricingActivity::class.java).setup().get()
        val products = (activity.pricingLazy as Lazy<*>).value as HealerViewModel
        val prices = (activity.typeLazy as Lazy<*>).value as HealingPriceViewModel

        products.loadConfiguration()
        val session = products.products.first { it.name == "1:1 session" }
        products.enabledProducts.add(ProductServiceItem(title = "Reading", productTypeId = session.productTypeId,
            productTypeName = session.name, costPrice = 100))
        assertTrue(products.saveConfiguration())

        assertTrue(prices.loadConfiguration(HealerQuery.Nearby))
        prices.editStates[HealerQuery.Nearby]!!.intValue = 1
        val reading = prices.selectedServices[HealerQuery.Nearby]!!.single().serviceConfigs.single()
        assertTrue(prices.updatePrice(reading, " 120 ", 0))
        shadowOf(Looper.getMainLooper()).idle()

        products.loadConfiguration()
        assertEquals(120, products.enabledProducts.single().costPrice)
        val setting = TestBackend.post(backend, "healer/check-setting", emptyMap(), token)["data"] as Map<*, *>
        assertEquals(1.0, setting["set_time"])
        assertEquals(1.0, setting["set_price"])
    }

    /** The screen shows its content (TypeAndPricingContent 1): the title, the session-type tabs and the first tab's services. */
    @Test
    fun theScreenShowsTheSessionTypesAndTheFirstTabsServices() {
        val user = TestBackend.logIn(backend, "11955550002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; token = user["token"] as String })
        val screen = Robolectric.buildActivity(TypeAndPricingActivity::class.java).setup()
        val view = screen.get().window.decorView
        val expected = listOf("Type and pricing", "Report", "One on one", "Group session", "Add service")
        val end = System.currentTimeMillis() + 20_000
        while (!composeTexts(view).containsAll(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val shown = composeTexts(view)
        assertTrue(shown.toString(), shown.containsAll(expected))
        screen.destroy()
    }
}
