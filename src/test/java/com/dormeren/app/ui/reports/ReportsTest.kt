package com.dormeren.app.ui.reports

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.drake.brv.utils.models
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J39: the client's reports. The menu's reports row opens ReportsActivity, whose Compose content stands nowhere
 * (README); the list screen ReportsActivity2 lists the reported session, and its OrderViewModel loads the report
 * the healer wrote (what ReportOrderDetailsActivity shows).
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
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

    @Test fun clientSeesTheReportedSessionAndReadsItsReport() {
        val session = BookedSession(server, "11955550301", "11955550302")
        session.report("Rest, then begin again.")
        session.signIn(session.client)

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem11.performClick()
        assertEquals(ReportsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.finish()

        val reports = Robolectric.buildActivity(ReportsActivity2::class.java).setup().get()
        idleUntil { !reports.binding.recyclerView.models.isNullOrEmpty() }
        val order = reports.binding.recyclerView.models!!.single() as Order
        assertEquals(session.orderId, order.orderId)

        var details: ReportOrderDetails? = null
        reports.lifecycleScope.launch { details = reports.lazyViewModel.value.loadOrderDetails(order.orderId) }
        idleUntil { details != null }
        assertEquals("Rest, then begin again.", details!!.reportContent)
        reports.finish()
    }
}
