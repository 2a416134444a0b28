/*
 * Checks that a client leaving a one-on-one session cleans up. The client's back press only opens
 * a dialog, and the dialog's end-now button is what finishes the room. The room must leave its RTM
 * channel and clear the main screen's current broadcast. The live is prepared over HTTP, and the
 * room is opened through LiveRoomViewModel.goLiveRoom as in the other live tests. inRtmChannel
 * checks channel membership by sending a message. buttons finds the dialog's button by its text,
 * because the dialog has no handle that the test could hold.
 */
package com.dormeren.app.ui.live

import com.dormeren.app.tap
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.live.room.LiveRoomViewModel
import app.profile.ui.UserSession
import app.rtm.RtmManager
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.live.oneOnOneLive.OneOnOneActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog

/**
 * Leaving a live room: a client's back press in a one-on-one session, confirmed in the end-session dialog, leaves
 * the room's RTM channel and clears the broadcast the main screen's shared live model holds for the room.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveLiveTest {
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
        // Closes any dialog still showing before the screens go; the safe call covers a test that
        // showed none.
        ShadowDialog.getLatestDialog()?.dismiss()
        // Finishing rooms take their RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        // Signs out and clears storage so the next test does not start as this client.
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Drains the main-thread work that the teardown posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits up to 30 s of wall time, advancing the looper 20 ms and sleeping 20 ms per round; it
     * fails with "timed out" if the condition never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Walks the view tree depth-first in child order and returns every Button, so the list follows
     * the dialog's layout order.
     */
    private fun buttons(view: View): List<Button> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOfNotNull(view as? Button)

    /** Whether the RTM stand-in is in a channel: only a joined channel takes a message. */
    private fun inRtmChannel() = runBlocking { RtmManager.sendChannelMessage(RtmMsg(300, "hi")) }

    @Test fun aClientsBackPressLeavesTheSessionsChannelAndBroadcast() {
        val healer = TestBackend.logIn(server, "11986000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Rune reading", "live_type" to "22",
            "scheduled_time" to "1900000000"), healer)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healer)
        val client = TestBackend.logIn(server, "11986000002")
        UserSession.setCurrentUser(ProfileUser().apply {
            // Unlike the video tests, the numeric id is also set on the session user.
            this.id = (client["id"] as Number).toInt(); guid = client["guid"] as String; token = client["token"] as String
        })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(OneOnOneActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        idleUntil { (room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? LiveOneOnOneFragment)?.view != null }
        // Waits until the room has joined the channel, so the false result after leaving shows a
        // real leave and not a join that never happened.
        idleUntil { inRtmChannel() }
        // Proves the main screen's model held this live before the leave, which gives meaning to
        // the null check at the end.
        assertEquals(id, main.viewModel.currentBroadcast?.channelId)

        // The back press alone does not finish the room; it brings up the end-session dialog.
        room.onBackPressed()
        // The dialog is laid out (drawn) before the user taps it.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no button or more than one button carries the end-now text, so the tap
        // cannot land on a different button.
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).single { it.text == room.getString(R.string.end_now) }.tap()
        // All three results hold right after the tap, with no idling, so the leave runs
        // synchronously inside the click.
        assertTrue(room.isFinishing)
        assertFalse(inRtmChannel())
        assertNull(main.viewModel.currentBroadcast)
    }
}
