/*
 * Tests the booking sheet's Products page under Robolectric, against a backend server started for
 * the class. Nodes are read from the first Compose root found under a view, which is measured and
 * laid out before each read so that the semantics tree matches the latest state. Taps invoke a
 * node's OnClick action directly. One test buys a product through the payment sheet and checks the
 * order and the client's credits on the server. The other opens the type menu, which shows in a
 * popup window of its own, so its nodes are found by walking every window the window manager
 * holds.
 */
package com.dormeren.app.ui.home

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.databinding.ItemPlanBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * The booking sheet's Products page (ProductPicker) lists the healer's products of the first type; a product's
 * Buy opens the payment sheet, which buys it as a product order with the client's credits. Its type menu picks
 * another of the healer's product types.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPickerTest {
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
        // Unpaused first: the menu test pauses this static Robolectric setting, and it would
        // otherwise stay paused for the tests that follow.
        ShadowChoreographer.setPaused(false)
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Searches depth-first: the view itself if it is a Compose root, otherwise the first root
     * found among its children in order, and null when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> =
        composeRoot(view)?.let { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }.orEmpty()

    /**
     * Reads only the Text property and joins each entry's string with ", ". A node without text
     * matches no label.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /** Taps the first clickable node of [view] whose text is [label], once it shows. */
    private fun tap(view: View, label: String) {
        // Requires the whole text to equal the label, and never scrolls the page.
        val find = { nodes(view).firstOrNull { text(it) == label && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil { find() != null }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The semantics nodes of each window shown (the sheet's, the type menu's popup), window by window, as IMChatTest reads them. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun windows(): List<List<SemanticsNode>> {
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection. Its
        // mViews field lists the root view of every window added, popups included.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // Drops windows with no Compose root. Each remaining one is laid out and read as a merged
        // tree, so the result keeps one list per window.
        return ReflectionHelpers.getField<List<View>>(global, "mViews").toList().mapNotNull { composeRoot(it) }
            .map { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    @Test fun productsPageBuysTheHealersProduct() {
        val offer = BookedSession(server, "11900000001", "11957100502", book = false, serviceType = 3)
        val healer = offer.healer["guid"] as String
        val (controller, sheet) = offer.openBookingSheet()
        val profile = controller.get()
        val page = sheet.requireView()
        // The Products tab is found by its label from the app's resources.
        tap(page, profile.getString(R.string.products))
        // Products load from the server, so Buy is tapped only after a product row has shown.
        idleUntil { nodes(page).any { text(it).startsWith("Reading") } }
        // Taps the first Buy in tree order.
        tap(page, profile.getString(R.string.buy))

        val pay = profile.supportFragmentManager.findFragmentByTag("PaymentBottomDialog") as PaymentBottomDialog
        val views = pay.binding as ItemPlanBinding
        idleUntil { UserSession.creditsLiveData.value == 50.0 }
        views.checkBox.isChecked = true
        views.selectButton.tap()
        // Paying is expected to close both the payment sheet and the booking sheet, and the wait
        // covers both before the server is read.
        idleUntil { !pay.isAdded && !sheet.isAdded }
        val order = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), offer.client["token"] as String)
        val bought = ((order["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>
        assertEquals(healer, bought["healer"])
        // The order must be a product order for the offer's product. toString lets a numeric
        // meal_id compare with the offer's string id.
        assertEquals("product", bought["book_type"])
        assertEquals(offer.mealId, bought["meal_id"].toString())
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(), offer.client["token"] as String)["data"] as Map<*, *>
        // Again 50 credits less 30 leaves 20.
        assertEquals(20.0, me["u_cash"])
        controller.pause().stop().destroy()
    }

    /** The Products page's type menu (ProductTypeMenu): the healer's second product type, picked there, lists its products. */
    @Test fun typeMenuShowsThePickedTypesProducts() {
        val offer = BookedSession(server, "11900000002", "11957100504", book = false)
        // Configures two product types, ids 1 and 3, with one product each. The page first lists
        // the first type's products.
        offer.postJson("healer/set-product-config", """{"price_info":[{"id":1,"meal_list":[{"title":"Session","cost_price":30}]},
                {"id":3,"meal_list":[{"title":"Course reading","cost_price":40}]}]}""", offer.healer)
        val healer = offer.healer["guid"] as String
        val (controller, sheet) = offer.openBookingSheet()
        // The menu is a Compose popup: a paused choreographer lets each idle step end while it is open (IMChatTest).
        ShadowChoreographer.setPaused(true)
        val profile = controller.get()
        val page = sheet.requireView()
        tap(page, profile.getString(R.string.products))
        // The menu's anchor reads the current type and the select hint, joined by the merged tree.
        // Tapping it opens the menu.
        tap(page, "1:1 session, " + profile.getString(R.string.select_an_option))
        // The menu's window: the one without the sheet's tabs (the one-on-one page lists the service types too).
        val products = profile.getString(R.string.products)
        // Re-read on every call, so it also shows when the menu has closed: it is null once no
        // window outside the sheet has a clickable "Course".
        val course = { windows().filter { w -> w.none { text(it) == products } }.flatten()
            .firstOrNull { text(it) == "Course" && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil { course() != null }
        course()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The anchor now reads the picked type.
        idleUntil { nodes(page).any { text(it) == "Course, " + profile.getString(R.string.select_an_option) } }
        // The list shows type 3's product, and the menu's window has gone.
        idleUntil { nodes(page).any { text(it).startsWith("Course reading") } && course() == null }
        sheet.dismissAllowingStateLoss()
        controller.pause().stop().destroy()
    }
}
