package com.dormeren.app.ui.home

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
import app.databinding.UserProfileBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J36: the booking sheet's Products page (ProductPicker) lists the healer's products of the first type; a product's
 * Buy opens the payment sheet, which buys it as a product order with the client's credits.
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
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> =
        composeRoot(view)?.let { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }.orEmpty()

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /** Taps the first clickable node of [view] whose text is [label], once it shows. */
    private fun tap(view: View, label: String) {
        val find = { nodes(view).firstOrNull { text(it) == label && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil { find() != null }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun productsPageBuysTheHealersProduct() {
        val offer = BookedSession(server, "11957100501", "11957100502", book = false, serviceType = 3)
        offer.signIn(offer.client)
        val healer = offer.healer["guid"] as String

        val controller = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), healer)).setup()
        val profile = controller.get()
        val fragment = profile.supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        idleUntil { (fragment.binding as UserProfileBinding).user?.guid == healer }
        (fragment.binding as UserProfileBinding).followButton.performClick()
        val sheet = profile.supportFragmentManager
            .findFragmentByTag("BookASessionReportBottomDialogFragment") as BookASessionReportBottomDialogFragment
        val page = sheet.requireView()
        tap(page, profile.getString(R.string.products))
        idleUntil { nodes(page).any { text(it).startsWith("Reading") } }
        tap(page, profile.getString(R.string.buy))

        val pay = profile.supportFragmentManager.findFragmentByTag("PaymentBottomDialog") as PaymentBottomDialog
        val views = pay.binding as ItemPlanBinding
        idleUntil { UserSession.creditsLiveData.value == 50.0 }
        views.checkBox.isChecked = true
        views.selectButton.performClick()
        idleUntil { !pay.isAdded && !sheet.isAdded }
        val order = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), offer.client["token"] as String)
        val bought = ((order["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>
        assertEquals(healer, bought["healer"])
        assertEquals("product", bought["book_type"])
        assertEquals(offer.mealId, bought["meal_id"].toString())
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(), offer.client["token"] as String)["data"] as Map<*, *>
        assertEquals(20.0, me["u_cash"])
        controller.pause().stop().destroy()
    }
}
