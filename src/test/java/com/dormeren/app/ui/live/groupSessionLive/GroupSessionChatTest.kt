package com.dormeren.app.ui.live.groupSessionLive

import android.Manifest
import android.os.Looper
import app.live.room.LiveRoomViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveActivity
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
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * J51 live: in a group session's room (LiveGroupSessionFragment), the chat button opens the chat sheet, and a message
 * typed there is sent (GroupSessionChatClickListener kind 0) and shows in the sheet's messages, the input emptied.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSessionChatTest {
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

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        // Finishing rooms take their RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun aMessageTypedInTheSessionsChatSheetIsSent() {
        val healer = TestBackend.logIn(server, "11973000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Healing circle", "live_type" to "21",
            "scheduled_time" to "1900000000"), healer)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healer)
        val viewer = TestBackend.logIn(server, "11973000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        val session = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? LiveGroupSessionFragment }
        idleUntil { session()?.view != null }

        session()!!.binding.chatImage.performClick()
        val sheet = { session()!!.childFragmentManager.findFragmentByTag(session()!!.chatDialogTag) as? GroupSessionChatDialogFragment }
        idleUntil { sheet()?.view != null }
        val binding = sheet()!!.binding
        binding.executePendingBindings()
        binding.editView.setText("Welcome, circle")
        binding.clearButton.performClick()
        idleUntil { binding.resultList.models.orEmpty().any { (it as? ChatMsg)?.content == "Welcome, circle" } }
        binding.executePendingBindings()
        assertEquals("", binding.editView.text.toString())
    }
}
