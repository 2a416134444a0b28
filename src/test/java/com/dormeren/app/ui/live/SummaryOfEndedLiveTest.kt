/*
 * Checks the ended-live summary screen against one live's real activity. The test drives the app's
 * own repository and continuation classes from Koin to create the live, start it, enter it, send a
 * gift and end it. Before each phase it signs in the user whose calls follow. Only login and the
 * credit purchase go through TestBackend. The summary activity is then opened directly with the
 * channel id, and its Compose texts are polled until the numbers show.
 */
package com.dormeren.app.ui.live

import android.content.Intent
import android.os.Looper
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.network.StatusContinuation
import app.network.SuccessResult
import app.profile.ui.UserSession
import app.upload.SendGiftContinuation
import app.upload.ServiceHolder
import backend.BackendServer
import com.dormeren.app.feat.gift.entity.SendingGiftRequest
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After the host ends a live, its summary screen, opened with the live's channel id (a completed live order), shows the audience, the gifts and the coins received in it. */
@RunWith(RobolectricTestRunner::class)
class SummaryOfEndedLiveTest {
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
        // Signs out and clears storage so the next test does not start as this test's last user.
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Like the idleUntil helpers in the other tests, but each round advances the looper 16 ms and
     * sleeps 5 ms; it still stops after 30 s of wall time and asserts at the end.
     */
    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    private fun signIn(user: Map<*, *>) =
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; token = user["token"] as String })

    /**
     * Runs the repository's status continuation for [channelId] and blocks until the HTTP result
     * arrives; st 1 starts the live and st 2 ends it.
     */
    private fun setStatus(rooms: LiveRoomRepository, channelId: String, st: Int) = runBlocking {
        rooms.executeForHttpResult { StatusContinuation(rooms, channelId, st)() as HttpResult<*> }
    }

    @Test fun theEndedLiveSummaryReportsItsAudienceAndGifts() {
        val host = TestBackend.logIn(server, "11947000011")
        val viewer = TestBackend.logIn(server, "11947000012")
        // The same repository instance the app got from Koin, so its calls take the app's network
        // setup.
        val rooms = GlobalContext.get().get<LiveRoomRepository>()

        signIn(host)
        val request = BroadcastCreateRequest().apply { channelTitle = "Moon talk"; liveType = 1; scheduledTime = 1_900_000_000L }
        // A failure result is not a SuccessResult, so the cast throws and the test fails here.
        val id = runBlocking { ((ApiHolder(rooms).createLive(request) as SuccessResult).data as Broadcast).channelId }
        setStatus(rooms, id, 1)

        signIn(viewer)
        // Credits are bought first so the gift below can be paid for.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), viewer["token"] as String)
        runBlocking {
            rooms.enterLive(id, "home")
            // Two of gift g4 sent in this live to the host alone.
            SendGiftContinuation(ServiceHolder(), SendingGiftRequest("g4", id, arrayOf(host["guid"] as String), 2))()
        }

        // The host signs in again before ending the live, as in startup.
        signIn(host)
        setStatus(rooms, id, 2)

        // The completed live order opens the summary with the live's channel id.
        val intent = Intent(RuntimeEnvironment.getApplication(), SummaryOfEndedLiveActivity::class.java).putExtra("keyChannelId", id)
        // visible() attaches the window so the Compose content is laid out and its texts can be
        // read.
        val screen = Robolectric.buildActivity(SummaryOfEndedLiveActivity::class.java, intent).setup().visible()
        val view = screen.get().window.decorView
        frames { "Viewers" in composeTexts(view) }
        val shown = composeTexts(view)
        // Each label is followed by its number: 1 viewer, 1 gift, 5 coins.
        assertTrue(shown.toString(), shown.windowed(2).containsAll(listOf(listOf("Viewers", "1"), listOf("Gifts", "1"), listOf("Coins", "5"))))
        // This test keeps no screens list, so it destroys its activity itself.
        screen.pause().stop().destroy()
    }
}
