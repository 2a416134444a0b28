/*
 * Opens GroupSessionDetailActivity the way other screens do, through createGroupSessionIntent with
 * a channel id. The broadcast comes from the healer on the local BackendServer, with the viewer as
 * the current user. The screen loads its data asynchronously, so each test polls with idleUntil
 * until sessionList has models before reading the binding. The first test checks the title, the
 * start text, the session rows and the payment sheet behind followButton. The second checks the
 * day, hour, minute and second fields of the countdown against the real time left, and each test
 * destroys its own controller at the end.
 */
package com.dormeren.app.ui.live.groupSessionLive

import android.app.Activity
import android.os.Looper
import app.profile.ui.UserSession
import com.dormeren.app.tap
import app.swipe.createGroupSessionIntent
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
import java.time.Duration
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

/** A group session opened by its channel id shows its title, its start and the rows of the sessions to join. */
@RunWith(RobolectricTestRunner::class)
class GroupSessionDetailTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Runs work posted during teardown so it cannot carry over into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Up to 30 s of wall time; each pass runs 20 ms of main-looper time and sleeps 20 ms so
     * background backend calls progress, and the closing assert checks done once more.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun detailsShowTheScheduledSessionAndListItToJoin() {
        val healer = TestBackend.logIn(server, "11915000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Healing circle", "live_type" to "21",
            "scheduled_time" to "1900000000"), healer)["data"] as Map<*, *>)["channel_id"] as String
        // Only the viewer becomes the current user; the healer's token serves just the backend
        // setup, and no broadcast/status call is made here.
        val viewer = TestBackend.logIn(server, "11915000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        // A bare activity serves only as the Context that createGroupSessionIntent takes.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // visible() attaches the window, so the views get laid out and the list can build its
        // rows.
        val controller = Robolectric.buildActivity(GroupSessionDetailActivity::class.java, createGroupSessionIntent(from, id)).setup().visible()
        val details = controller.get()
        idleUntil { details.binding.sessionList.models?.isNotEmpty() == true }
        assertEquals("Healing circle", details.binding.broadcast!!.title)
        assertTrue(details.binding.signatureText.text.startsWith("Starts on "))
        // The created session must be among the rows, matched by its channel id.
        assertTrue(details.binding.sessionList.models!!.any { (it as SimpleBroadcast).channelId == id })
        // The session rows are built (a row for Broadcast only threw "No item layout added").
        idleUntil { details.binding.sessionList.childCount > 0 }
        // The session's book button opens its payment sheet.
        details.binding.followButton.tap()
        // Checked right after the tap, with no idling in between.
        assertTrue(details.supportFragmentManager.findFragmentByTag("PaymentBottomDialog") != null)
        controller.pause().stop().destroy()
    }

    /** A session two days ahead shows the time left to its start, and the countdown goes down a second each second. */
    @Test fun theCountdownShowsTheTimeLeftAndRunsDown() {
        val healer = TestBackend.logIn(server, "11915000003")["token"] as String
        // The start is in Unix seconds: now plus 2 days and 3 hours, that is 2 * 86400 + 3 * 3600
        // = 183600 s ahead.
        val start = System.currentTimeMillis() / 1000 + 2 * 86400 + 3 * 3600
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Moon circle", "live_type" to "21",
            "scheduled_time" to start.toString()), healer)["data"] as Map<*, *>)["channel_id"] as String
        val viewer = TestBackend.logIn(server, "11915000004")
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(GroupSessionDetailActivity::class.java, createGroupSessionIntent(from, id)).setup().visible()
        val b = controller.get().binding
        // Folds the four fields back into seconds: showing 2, 3, 0, 0 gives 172800 + 10800 + 0 + 0
        // = 183600.
        val shown = { listOf(b.tvDays, b.tvHours, b.tvMinutes, b.tvSeconds).map { it.text.toString().toLong() }
            .let { (d, h, m, s) -> d * 86400 + h * 3600 + m * 60 + s } }
        idleUntil { b.sessionList.models?.isNotEmpty() == true }
        // Measured after the screen loaded, so some real time has passed since start was computed.
        val left = start - System.currentTimeMillis() / 1000
        val before = shown()
        // The shown value may be one second under the time left or up to ten over it, which allows
        // for a display computed before left was measured.
        assertTrue("shows $before s, $left s are left", before in left - 1..left + 10)
        // Advances the main looper's clock by 5 s at once, so the ticks due in that span run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // About five ticks in 5 s, with one either way for where the ticks fall relative to the
        // window.
        assertTrue("went from $before s to ${shown()} s in 5 s", before - shown() in 4..6)
        controller.pause().stop().destroy()
    }
}
