package com.dormeren.app.ui.order

import android.os.Looper
import android.view.View
import app.order.model.OrderFilter
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.BaseLiveActivity
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J37: a healer's booked group session row: Start opens the start sheet (ServiceOrdersHandler 1), whose Start now (ClickDispatcher 21) enters the session's room. */
@RunWith(RobolectricTestRunner::class)
class StartASessionTest {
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
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test fun startNowEntersTheSessionsRoom() {
        val session = BookedSession(server, "11985000101", "11985000102", book = false)
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Moon circle", "live_type" to "21",
            "scheduled_time" to "1900000000"), session.healer["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/book-group-session", mapOf("channel_id" to id), session.client["token"] as String)
        session.signIn(session.healer)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.UPCOMING && it.isResumed }?.binding?.recyclerView }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.btStart).performClick()

        val sheet = screen.supportFragmentManager.findFragmentByTag("StartASessionDialogFragment") as StartASessionDialogFragment
        sheet.binding.btnStartNow.performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val room = Class.forName(shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(BaseLiveActivity::class.java.isAssignableFrom(room))
        screen.finish()
        main.finish()
    }
}
