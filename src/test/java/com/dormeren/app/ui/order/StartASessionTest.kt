/*
 * Robolectric tests of a healer's scheduled group session: its start sheet, its edit sheet and its
 * share link. scheduledGroupSession does the setup both tests need. It uses BookedSession only for
 * the two logins, creates a broadcast channel as the healer, books it as the client, signs the
 * healer in and opens the Scheduled tab of ServiceOrdersActivity. It returns the channel id, the
 * two activities and the first row in a Scheduled holder. A MainActivity is built beside the
 * orders screen because the room launch is read from its shadow in the first test.
 */
package com.dormeren.app.ui.order

import com.dormeren.app.tap
import android.content.Intent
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A healer's booked group session row: Start opens the start sheet (ServiceOrdersHandler 1), whose Start now (ClickDispatcher 21) enters the session's room; its edit and share. */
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

    /**
     * Holds what both tests need after setup; row is the item view of the first Scheduled row.
     */
    private class Scheduled(val id: String, val main: MainActivity, val screen: ServiceOrdersActivity, val row: View)

    /** A client books the healer's group session; the healer's Scheduled tab lists it. */
    private fun scheduledGroupSession(healerPhone: String, clientPhone: String): Scheduled {
        /**
         * book is false because the order here is the group session booking below, not a
         * price-item order.
         */
        val session = BookedSession(server, healerPhone, clientPhone, book = false)
        /**
         * The channel_id from the create response is the id the booking, the edit sheet's
         * arguments and the share link all use.
         */
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Moon circle", "live_type" to "21",
            "scheduled_time" to "1900000000"), session.healer["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/book-group-session", mapOf("channel_id" to id), session.client["token"] as String)
        session.signIn(session.healer)

        /**
         * Only set up, not made visible; it is kept so that the room's start can be read from its
         * shadow.
         */
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.UPCOMING && it.isResumed }?.binding?.recyclerView }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        return Scheduled(id, main, screen, list()!!.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test fun startNowEntersTheSessionsRoom() {
        val at = scheduledGroupSession("11985000101", "11985000102")
        at.row.requireViewById<View>(R.id.btStart).tap()
        // Drains the looper so the sheet's fragment transaction commits before the sheet is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = at.screen.supportFragmentManager.findFragmentByTag("StartASessionDialogFragment") as StartASessionDialogFragment
        sheet.binding.btnStartNow.tap()
        // Waits with peek so the intent stays queued, and the next line then takes it.
        idleUntil { shadowOf(at.main).peekNextStartedActivity() != null }
        val room = Class.forName(shadowOf(at.main).nextStartedActivity.component!!.className)
        // Any BaseLiveActivity subclass counts as the room; the class is loaded by the name in the
        // started intent.
        assertTrue(BaseLiveActivity::class.java.isAssignableFrom(room))
        at.screen.finish()
        at.main.finish()
    }

    /** The row's edit (ServiceOrdersHandler 4) opens the session's edit sheet; its share (ServiceOrdersHandler 0) sends the session's link. */
    @Test fun editAndShareTheScheduledSession() {
        val at = scheduledGroupSession("11985000201", "11985000202")
        at.row.requireViewById<View>(R.id.iv_edit).tap()
        val edit = at.screen.supportFragmentManager.findFragmentByTag("EditLiveDialogFragment") as EditLiveDialogFragment
        assertEquals(at.id, edit.requireArguments().getString("k_channel_id"))
        // dismissNow removes the edit sheet at once, before the row's share button is tapped.
        edit.dismissNow()

        at.row.requireViewById<View>(R.id.shareOrder).tap()
        idleUntil { shadowOf(at.screen).peekNextStartedActivity() != null }
        // Share goes through a chooser: the started intent wraps the actual send intent in
        // EXTRA_INTENT, and that intent's EXTRA_TEXT holds the link.
        val sent = shadowOf(at.screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected link is the test server's url() followed by link/live/ and the channel id.
        assertEquals(server.url() + "link/live/${at.id}", sent.getStringExtra(Intent.EXTRA_TEXT))
        at.screen.finish()
        at.main.finish()
    }
}
