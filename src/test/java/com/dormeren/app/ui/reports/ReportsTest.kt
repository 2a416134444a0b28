/*
 * Tests the client's reports screens against a shared test backend. Each test sets up a healer and
 * a client through BookedSession and has either the healer's report or a bought report stored on
 * the server before signing the client in. The first test drives the menu and the view-based
 * ReportsActivity2 with its view model. The other two drive the Compose content of
 * ReportsActivity, finding nodes by semantics text and clicking them through their OnClick
 * actions. Started activities are read from the Robolectric shadow rather than launched, and the
 * next screen is built from the captured intent.
 */
package com.dormeren.app.ui.reports

import com.dormeren.app.tap
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import androidx.lifecycle.lifecycleScope
import app.profile.ui.UserSession
import com.dormeren.app.R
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
import java.time.Duration

/**
 * The client's reports. The menu's reports row opens ReportsActivity (its practices and reports tabs); the list
 * screen ReportsActivity2 lists the reported session too, and its OrderViewModel loads the report the healer wrote
 * (what ReportOrderDetailsActivity shows).
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 lets the server choose a free port, and the app reads the bound url from
            // app.baseUrl, so this must run before Robolectric creates the application.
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
        // Under Robolectric the menu row only records a start of ReportsActivity; the shadow's
        // next started activity shows which screen was requested.
        menu.binding.profileItem11.tap()
        assertEquals(ReportsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.finish()

        // ReportsActivity2 is built directly, since the start recorded above is never carried out.
        val reports = Robolectric.buildActivity(ReportsActivity2::class.java).setup().get()
        idleUntil { !reports.binding.recyclerView.models.isNullOrEmpty() }
        // single() also fails if the client has more than one order listed.
        val order = reports.binding.recyclerView.models!!.single() as Order
        assertEquals(session.orderId, order.orderId)

        var details: ReportOrderDetails? = null
        // loadOrderDetails runs in the activity's lifecycle scope, and the result lands in
        // details, which idleUntil polls.
        reports.lifecycleScope.launch { details = reports.lazyViewModel.value.loadOrderDetails(order.orderId) }
        idleUntil { details != null }
        assertEquals("Rest, then begin again.", details!!.reportContent)
        reports.finish()
    }

    /** Runs Compose frames (16 ms of the main looper's clock at a time) until [done] holds, for up to 30 s. */
    private fun framesUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertEquals(true, done())
    }

    /** The reports screen (ReportsActivity's content): its practices tab lists the client's chat-reported session, and
     * tapping the row opens the report's details, which load the healer's report by the order id. */
    @Test fun reportsTabListsTheSessionAndItsDetailsShowTheReport() {
        // With book = false the test places the order itself, with chat as the report method.
        val session = BookedSession(server, "11976550301", "11976550302", book = false)
        TestBackend.post(server, "order/add-order", mapOf("book_type" to "1", "healer" to session.healer["guid"] as String,
            "meal_id" to session.mealId, "schedule_time" to "1900000000", "report_method" to "chat"), session.client["token"] as String)
        // The order list with status "0" must hold exactly this one order, and its id names the
        // order the healer reports on.
        val orderId = ((TestBackend.post(server, "order/order-list", mapOf("status" to "0"), session.client["token"] as String)
            ["data"] as Map<*, *>)["list"] as List<*>).map { (it as Map<*, *>)["order_id"] as String }.single()
        TestBackend.post(server, "order/send-report", mapOf("order_id" to orderId, "report" to "Breathe before you answer."),
            session.healer["token"] as String)
        session.signIn(session.client)

        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup()
        val root = reports.get().window.decorView
        // Matches a node that both contains "Reading" and carries a click action, so a plain label
        // without a handler is skipped.
        framesUntil { composeNodes(root).any { "Reading" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        composeNodes(root).first { "Reading" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val intent = shadowOf(reports.get()).nextStartedActivity
        assertEquals(ReportOrderDetailsActivity::class.java.name, intent.component!!.className)
        // The list activity is torn down before the details activity is built from the captured
        // intent.
        reports.pause().stop().destroy()

        val details = Robolectric.buildActivity(ReportOrderDetailsActivity::class.java, intent).setup()
        framesUntil { composeNodes(details.get().window.decorView).any { "Breathe before you answer." in it.texts() } }
        details.pause().stop().destroy()
    }

    /** The reports screen's reports tab (ContentSection.PredictionPanel) lists the report the client bought, which
     * comes with a PDF; tapping it downloads the PDF and hands it to a viewer. */
    @Test fun reportsTabListsABoughtReportAndOpensItsPdf() {
        val session = BookedSession(server, "11976550401", "11976550402", book = false)
        // The report is bought on the backend before sign-in, so the reports tab can list it on
        // its first load.
        TestBackend.post(server, "report/buy-report", mapOf("type" to "love_report"), session.client["token"] as String)
        session.signIn(session.client)

        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup()
        val root = reports.get().window.decorView
        // The row is found by the localized title string of the love report.
        val title = reports.get().getString(R.string.unlock_love_report_title)
        framesUntil { composeNodes(root).any { title in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        composeNodes(root).first { title in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var viewer: Intent? = null
        // The download finishes asynchronously, so polling continues. nextStartedActivity removes
        // the intent it returns, so the first one found is kept in viewer.
        framesUntil { viewer = viewer ?: shadowOf(reports.get()).nextStartedActivity; viewer != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        // The viewer receives the downloaded file, whose uri must end in .pdf.
        assertEquals(true, viewer!!.data.toString().endsWith(".pdf"))
        reports.pause().stop().destroy()
    }
}
