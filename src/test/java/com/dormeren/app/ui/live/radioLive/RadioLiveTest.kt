package com.dormeren.app.ui.live.radioLive

import com.dormeren.app.tap
import android.os.Looper
import app.contact.ContactDetector
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.agora.entity.ChatMsg
import livechat.menuDialog
import com.dormeren.app.R
import com.dormeren.app.ui.report.ReportReasonFragment
import com.dormeren.app.ui.live.openLiveReport
import com.dormeren.app.ui.live.sendLiveReport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A radio broadcast entered from the main screen opens the radio room, which shows the broadcast and its chat. */
@RunWith(RobolectricTestRunner::class)
class RadioLiveTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The room's screens go first (their refresh loops run until destroyed); App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        RadioRoom.opened?.close()
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun radioLiveOpensTheRadioRoomWhoseChatShowsASentMessage() {
        val room = RadioRoom(server, "11917000001", "11917000002", "Moon radio")
                assertEquals("Moon radio", room.state.binding.broadcast!!.title)
        // The room's elapsed time (LiveElapsedCollector) takes the place of the label's placeholder.
        RadioRoom.idleUntil { Regex("\\d+:\\d\\d").matches(room.state.binding.liveDuration.text) }
        room.chat.sendMessage("Hello moon")
        RadioRoom.idleUntil { room.chat.chatAdapter.itemCount == 1 }
        assertEquals("Hello moon", (room.chat.chatAdapter.models!!.single() as ChatMsg).content)
    }

    /** With the contact check on (app/ini's mute_user 1), a price is no link: the message is sent and shows in the chat. */
    @Test fun aMessageWithAPriceIsSentWhileTheContactCheckIsOn() {
        val room = RadioRoom(server, "11917000005", "11917000006", "Price radio")
        ContactDetector.enabled = true
        try {
            room.chat.sendMessage("It costs 3.50")
            RadioRoom.idleUntil { room.chat.chatAdapter.itemCount == 1 }
        } finally { ContactDetector.enabled = false }
        assertEquals("It costs 3.50", (room.chat.chatAdapter.models!!.single() as ChatMsg).content)
    }

    /** A viewer taps the header's badge: its menu's Report opens the report screen for the live (RadioLiveClickHandler 3), which sends the viewer's reason. */
    @Test fun aViewerReportsTheRadioLiveFromTheHeaderMenu() {
        val room = RadioRoom(server, "11917000003", "11917000004", "Sun radio")
        room.state.binding.liveBadge.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val report = openLiveReport(room.state.menuDialog, room.live.get(), room.state.binding.broadcast!!.channelId)
        val reasons = report.get().supportFragmentManager.findFragmentByTag("ReportReasonFragment") as ReportReasonFragment
        assertEquals(report.get().getString(R.string.report_what, report.get().getString(R.string.on_live).lowercase()), reasons.binding.tvReportWhat.text.toString())
        sendLiveReport(report.get(), "Insults on air")
        report.pause().stop().destroy()
    }
}
