/*
 * Tests TypeAndPricingActivity as a healer against a local backend. The first test skips the views
 * and drives the two view models the activity holds: it saves a 1:1 session product through
 * HealerViewModel, prices it through HealingPriceViewModel, and checks both the reloaded product
 * and the backend's check-setting flags. The other tests read the Compose UI. One waits for the
 * screen's texts. The last clicks through the services popup and the price sheet by their
 * semantics nodes, which windows collects from every attached window, and then checks the saved
 * price on the server.
 */
package com.dormeren.app.ui.healer

import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dormeren.app.pay.composeClick
import com.dormeren.app.pay.composeRoot
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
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

/** On the type-and-pricing screen (MenuClickListener 5) a healer adds a 1:1 session, prices it and opens it for booking. */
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
        // The last test pauses the choreographer; it is unpaused before the rest of the teardown,
        // so later tests get frames again.
        ShadowChoreographer.setPaused(false)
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
        // pricingLazy yields the HealerViewModel and typeLazy yields the HealingPriceViewModel,
        // each read through its Lazy.
        val products = (activity.pricingLazy as Lazy<*>).value as HealerViewModel
        val prices = (activity.typeLazy as Lazy<*>).value as HealingPriceViewModel

        products.loadConfiguration()
        // The product type named "1:1 session" comes from the loaded configuration; its id and
        // name go into the new item, priced at 100.
        val session = products.products.first { it.name == "1:1 session" }
        products.enabledProducts.add(ProductServiceItem(title = "Reading", productTypeId = session.productTypeId,
            productTypeName = session.name, costPrice = 100))
        assertTrue(products.saveConfiguration())

        assertTrue(prices.loadConfiguration(HealerQuery.Nearby))
        prices.editStates[HealerQuery.Nearby]!!.intValue = 1
        // Exactly one service with one config must be selected under Nearby: the Reading item
        // saved above.
        val reading = prices.selectedServices[HealerQuery.Nearby]!!.single().serviceConfigs.single()
        // The price text is padded with spaces; the reload below shows it stored as 120.
        assertTrue(prices.updatePrice(reading, " 120 ", 0))
        shadowOf(Looper.getMainLooper()).idle()

        // Reloading the products shows the new price, 120 in place of 100, on the single enabled
        // item.
        products.loadConfiguration()
        assertEquals(120, products.enabledProducts.single().costPrice)
        val setting = TestBackend.post(backend, "healer/check-setting", emptyMap(), token)["data"] as Map<*, *>
        // Both check-setting flags read 1.0 once the product is priced.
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
        // Polls one 16 ms frame at a time, for up to 20 seconds, until every expected text is
        // drawn.
        while (!composeTexts(view).containsAll(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val shown = composeTexts(view)
        // On failure the message lists the texts that were on screen.
        assertTrue(shown.toString(), shown.containsAll(expected))
        screen.destroy()
    }

    /** The semantics nodes of each window shown (the services menu and the price sheet have their own), as ProductPickerTest reads them. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun windows(): List<List<SemanticsNode>> {
        // WindowManagerGlobal's mViews, read by reflection, holds the root view of every window
        // added through the window manager.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // Views without a Compose root are dropped; each root is measured and laid out first, so
        // its merged semantics tree is current.
        return ReflectionHelpers.getField<List<View>>(global, "mViews").toList().mapNotNull { composeRoot(it) }
            .map { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** Clicks the clickable node of [nodes] showing [label]; false while none does. */
    private fun click(nodes: List<SemanticsNode>, label: String): Boolean {
        // Only a node with an OnClick action counts, so a bare text showing the label is passed
        // over.
        val node = nodes.firstOrNull { it.texts().contains(label) && it.config.getOrNull(SemanticsActions.OnClick) != null } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    /** Add service, then "1:1 session": its card shows the price to set; the price sheet's Save keeps it on the server. */
    @Test
    fun anAddedServiceIsPricedOnItsCard() {
        // The services menu is a Compose popup: a paused choreographer lets each idle step end while it is open (ProductPickerTest).
        ShadowChoreographer.setPaused(true)
        val user = TestBackend.logIn(backend, "11955550004")
        val token = user["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; this.token = token })
        val screen = Robolectric.buildActivity(TypeAndPricingActivity::class.java).setup()
        val view = screen.get().window.decorView
        idleUntil { composeClick(view, "Add service") }
        // Once: a second tap on the menu's row would take the service off again.
        var picked = false
        // The flag keeps the condition true after the first click, so later polls never click the
        // row again.
        idleUntil { picked || windows().any { click(it, "1:1 session") }.also { picked = it } }
        // The card's price tile ("0 Credits") opens the price sheet.
        idleUntil { composeClick(view, "Credits") }
        // The price sheet is the window holding a node that accepts SetText, which is the price
        // field.
        val sheet = { windows().firstOrNull { w -> w.any { it.config.getOrNull(SemanticsActions.SetText) != null } } }
        idleUntil { sheet() != null }
        // The SetText action fills the price field with 120, as typing would.
        sheet()!!.first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("120"))
        var saved = false
        // Same one-shot pattern as the menu pick: Save is clicked once, and after that the loop
        // only waits.
        idleUntil { saved || (sheet()?.let { click(it, "Save") } == true).also { saved = it } }

        // Flattens the meal_list of every price_info entry into cost prices; the wait ends only
        // when the single one is 120.0.
        val priced = {
            val config = TestBackend.post(backend, "healer/product-config", emptyMap(), token)["data"] as Map<*, *>
            (config["price_info"] as List<*>).flatMap { (it as Map<*, *>)["meal_list"] as List<*> }.map { (it as Map<*, *>)["cost_price"] }
        }
        idleUntil { priced() == listOf(120.0) }
        // The card's tile then shows the saved price as "120 Credits".
        idleUntil { "120 Credits" in composeTexts(view) }
        val setting = TestBackend.post(backend, "healer/check-setting", emptyMap(), token)["data"] as Map<*, *>
        assertEquals(1.0, setting["set_price"])
        screen.pause().stop().destroy()
    }
}
