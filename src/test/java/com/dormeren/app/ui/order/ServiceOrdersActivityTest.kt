package com.dormeren.app.ui.order

import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.utils.models
import app.order.model.OrderFilter
import com.dormeren.app.R
import com.dormeren.app.ui.healer.CreateReportActivity
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import app.databinding.OrderItemBinding
import com.drake.brv.BindingAdapter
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

/** J37: the menu's service-orders row opens the healer's orders, whose Scheduled tab lists the session a client booked. */
@RunWith(RobolectricTestRunner::class)
class ServiceOrdersActivityTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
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

    @Test fun menuOpensServiceOrdersListingTheBookedSession() {
        val session = BookedSession(server, "11955550101", "11955550102")
        session.signIn(session.healer)

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem12.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(ServiceOrdersActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java, intent).setup().visible().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        val scheduled = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.UPCOMING && it.isResumed } }
        idleUntil { !scheduled()?.binding?.recyclerView?.models.isNullOrEmpty() }
        val order = scheduled()!!.binding.recyclerView.models!!.single() as Order
        assertEquals(session.orderId, order.orderId)
        screen.finish()
        menu.finish()
    }

    /** ServiceOrdersHandler 3: a scheduled order's create-report button opens the report screen for that order. */
    @Test fun createReportButtonOpensTheReportScreenForTheOrder() {
        val session = BookedSession(server, "11972000101", "11972000102")
        session.signIn(session.healer)

        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.UPCOMING && it.isResumed }?.binding?.recyclerView }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.view.View>(R.id.btCreateReport).performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(CreateReportActivity::class.java.name, intent.component!!.className)
        assertEquals(session.orderId, intent.getStringExtra("kOrderId"))
        screen.finish()
    }

    /** A report order the healer completed: its row shows the order's title, and a tap opens its report details (ServiceOrdersHandler 11). */
    @Test fun completedReportRowShowsItsTitleAndOpensItsReport() {
        val session = BookedSession(server, "11983000101", "11983000102", serviceType = 3)
        session.report("Your reading")
        session.signIn(session.client)

        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        screen.binding.tabLayout.getTabAt(2)!!.select()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.COMPLETED && it.isResumed }?.binding?.recyclerView }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list()!!.findViewHolderForAdapterPosition(0) as BindingAdapter.BindingViewHolder
        assertEquals("Reading", row.getBinding<OrderItemBinding>().timeText.text.toString())
        row.itemView.performClick()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ReportOrderDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(session.orderId, intent.getStringExtra("keyOrderId"))
        screen.finish()
    }
}
