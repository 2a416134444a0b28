/*
 * Checks the two outcomes of an end-of-live message in a video room. For a viewer, the room closes
 * only when the message names the room's own channel. For the host, the room stays open and shows
 * the ended live's summary numbers. startLive, openRoom and endLive build the shared setup: a
 * started live on the backend, a room opened from the main screen, and an end that sets the server
 * status and then hands the RTM message straight to every registered channel listener. That
 * hand-off stands in for the server's message, so the order inside endLive matters: the status is
 * ended before any listener reacts.
 */
package com.dormeren.app.ui.live

import android.Manifest
import android.os.Looper
import app.live.room.LiveRoomViewModel
import app.profile.ui.UserSession
import app.rtm.RtmManager
import backend.BackendServer
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.videoLive.VideoLiveActivity
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import io.agora.rtm.RtmChannelMember
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * A live's end (op 10006 on the room's RTM channel, which the server sends when the host ends it) closes a
 * viewer's room: RtmMessageHandler kind 2 posts it, LiveEndedObserver kind 0 leaves the live and finishes; another
 * live's end leaves the room open, and the host of the ended live sees its summary in the room (its viewers, gifts and
 * coins: SummaryOfLiveContent over broadcast/end-info).
 */
@RunWith(RobolectricTestRunner::class)
class LiveEndedTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * The activity controllers built in a test, destroyed in reverse order in stopApp.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        // Finishing rooms take their RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        // Signs out and clears storage so the next test does not start as this user.
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Drains the main-thread work that the teardown posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls up to 30 s of wall time, advancing the looper 20 ms and sleeping 20 ms per round, then
     * asserts so a timeout fails the test.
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
     * Makes [user], a login answer from TestBackend, the app's current user; it needs the id, guid
     * and token keys.
     */
    private fun signIn(user: Map<*, *>) = UserSession.setCurrentUser(ProfileUser().apply {
        id = (user["id"] as Number).toInt(); guid = user["guid"] as String; token = user["token"] as String
    })

    /** A started live of [host]'s. */
    private fun startLive(host: Map<*, *>, title: String): String {
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to title, "scheduled_time" to "1900000000"),
            host["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        // Status 1 starts the live; endLive later sets status 2.
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), host["token"] as String)
        return id
    }

    /** The signed-in user opens the live [id] from the main screen, as a live row does. */
    private fun openRoom(id: String): VideoLiveActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        // goLiveRoom loads the live asynchronously before it starts the room, hence the wait.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Permissions are granted first so the room's setup does not stop at a permission request.
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        idleUntil { (room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment)?.view != null }
        return room
    }

    /** The host ends the live [id]: the server tells the channel (op 10006 with the channel's id). */
    private fun endLive(host: Map<*, *>, id: String) {
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "2"), host["token"] as String)
        // The payload carries only the ended channel's id, which listeners compare with their own
        // room.
        val ended = RtmMsg(10006, mapOf("channel_id" to id))
        // Iterates over a copy of the listener list, so a listener that unregisters while handling
        // the message does not disturb the loop; the sender member is the host in channel [id].
        RtmManager.channelListeners.toList().forEach { it.onRtmMessage(ended, null, RtmChannelMember(host["guid"] as String, id)) }
    }

    @Test fun theEndOfTheLiveClosesAViewersRoom() {
        val host = TestBackend.logIn(server, "11974000001")
        val id = startLive(host, "New moon live")
        // A second live of the same host, so the first end names a channel this viewer is not in.
        val other = startLive(host, "Old moon live")
        signIn(TestBackend.logIn(server, "11974000002"))
        val room = openRoom(id)

        // Another live's end leaves this room open; its own live's end closes it.
        endLive(host, other)
        // Runs everything the first message posted, so the check below cannot pass just because
        // work is still queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.isFinishing)
        endLive(host, id)
        idleUntil { room.isFinishing }
    }

    @Test fun theHostSeesTheSummaryWhenItsLiveEnds() {
        val host = TestBackend.logIn(server, "11974000003")
        val id = startLive(host, "Full moon live")
        // A viewer watches and sends the host a gift (two of g4, paid with credits).
        val viewer = TestBackend.logIn(server, "11974000004")["token"] as String
        // Credits are bought first so the gift purchase below can be paid.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), viewer)
        TestBackend.post(server, "broadcast/enter", mapOf("channel_id" to id), viewer)
        TestBackend.post(server, "gift/buy", mapOf("gift_id" to "g4", "channel_id" to id, "num" to "2"), viewer)
        // The host is signed in only after the viewer's calls, so the room below opens as the
        // host.
        signIn(host)
        val room = openRoom(id)

        endLive(host, id)
        // The summary fragment is found under its class's simple name.
        idleUntil { room.supportFragmentManager.findFragmentByTag(SummaryOfEndedLiveFragment::class.java.simpleName)?.view != null }
        // The host's room stays open, unlike a viewer's, to show the summary.
        assertFalse(room.isFinishing)
        val summary = room.supportFragmentManager.findFragmentByTag(SummaryOfEndedLiveFragment::class.java.simpleName)!!.requireView()
        // The numbers come over the network after the fragment's view exists, so the test waits
        // for a label before reading.
        idleUntil { "Viewers" in composeTexts(summary) }
        val shown = composeTexts(summary)
        // Each label is followed by its number: 1 viewer, 1 gift, 5 coins.
        assertTrue(shown.toString(), shown.windowed(2).containsAll(listOf(listOf("Viewers", "1"), listOf("Gifts", "1"), listOf("Coins", "5"))))
    }
}
