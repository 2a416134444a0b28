package com.dormeren.app.ui.live.videoLive

import android.Manifest
import android.os.Looper
import android.view.View
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.App
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
import live.LiveBroadcastViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * J48: a viewer in a healer's video live sees the chat's booking button (`LiveChatClickHandler` 2), which opens the
 * booking sheet for the host.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLiveBookingTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    @After fun stopApp() {
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun aViewerBooksTheHealerHostFromTheRoomsChat() {
        // The backend replacement's first healer (Luna Healer) goes live.
        val healer = TestBackend.logIn(server, "11900000001")
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Tarot live", "scheduled_time" to "1900000000"),
            healer["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healer["token"] as String)
        val viewer = TestBackend.logIn(server, "11965000001")
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (viewer["id"] as Number).toInt(); guid = viewer["guid"] as String; token = viewer["token"] as String })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        App.c!!.get()!!.getViewModel<LiveBroadcastViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        val state = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment }
        idleUntil { state()?.binding?.broadcast != null }
        val chat = { state()!!.childFragmentManager.findFragmentByTag("live_chat_fragment") as? LiveChatFragment }
        idleUntil { chat()?.view != null }

        val book = { chat()!!.binding.titleText }
        idleUntil { book().visibility == View.VISIBLE }
        book().performClick()
        val sheet = { room.supportFragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment") as? BookASessionReportBottomDialogFragment }
        idleUntil { sheet()?.view != null }
        assertEquals(healer["guid"], sheet()!!.requireArguments().getString("k_guid"))
        assertEquals("Luna Healer", sheet()!!.requireArguments().getString("k_healer_name"))
        assertEquals("live", sheet()!!.requireArguments().getString("k_from"))
    }
}
