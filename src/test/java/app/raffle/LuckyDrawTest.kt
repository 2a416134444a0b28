/*
 * Tests a live channel's draw through RaffleServiceHolder requests and LuckyDrawViewModel. In
 * setUp a host creates a broadcast and 100 viewers enter it. The installed lambda returns the
 * current token field, so reassigning token switches the acting user between the host and a
 * viewer. The tests check the HTTP codes for who may answer, join and claim, and what a draw
 * reports.
 */
package app.raffle

import android.os.Looper
import app.luckydraw2.LuckyDrawViewModel
import app.rtm.RtmManager
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LuckyDrawTest {
    private lateinit var server: backend.BackendServer
    /**
     * Read by the lambda given to TestBackend.install; each test reassigns it to act as another
     * user.
     */
    private var token = ""
    private lateinit var channel: String

    /** A host goes live and 100 viewers enter, so the server prepares draw 1 for the channel. */
    @Before fun setUp() {
        server = TestBackend.start()
        val host = TestBackend.logIn(server, "11988880000")["token"] as String
        channel = (TestBackend.post(server, "broadcast/create", mapOf("title" to "live"), host)["data"] as Map<*, *>)["channel_id"] as String
        for (i in 1..100) {
            // The format yields phones 11977770001 through 11977770100; the first is logged in
            // again later to act as that viewer.
            val viewer = TestBackend.logIn(server, "1197777%04d".format(i))["token"] as String
            TestBackend.post(server, "broadcast/enter", mapOf("channel_id" to channel), viewer)
        }
        token = host
        TestBackend.install(server) { token }
    }

    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun viewerJoinsTheStartedDrawAndDoesItsTasks() = runBlocking {
        val raffles = RaffleServiceHolder()
        // No draw is reported for the channel before the host answers.
        assertNull(raffles.execute(ChannelRequest(raffles, channel)).data)
        assertEquals(200, raffles.execute(RaffleActionRequest(raffles, 1, 1)).code)

        token = TestBackend.logIn(server, "11977770001")["token"] as String
        // The viewer joins draw 1, and the same request later returns 409.
        assertEquals(200, raffles.execute(RaffleWinnersRequest(raffles, 1)).code)
        assertEquals(200, raffles.execute(RaffleTaskRequest(raffles, 1, "3")).code)
        val draw = raffles.execute(ChannelRequest(raffles, channel)).data!!
        assertEquals(1, draw.joined)
        assertEquals(1, draw.participantCount)
        // After the task "3" request, only the third task is complete.
        assertEquals(listOf(0, 0, 1), draw.tasks!!.map { it.completed })
        assertEquals(0, raffles.execute(RaffleStatusRequest(raffles, 1)).data!!.getReward)
        assertEquals(409, raffles.execute(RaffleWinnersRequest(raffles, 1)).code)
    }

    @Test fun onlyTheHostAnswersAndADeclinedDrawCannotBeJoined() = runBlocking {
        val raffles = RaffleServiceHolder()
        token = TestBackend.logIn(server, "11977770001")["token"] as String
        // A viewer answering gets 403; the host's answer 0 then makes the draw unjoinable (410),
        // and draw 2 is not found (404).
        assertEquals(403, raffles.execute(RaffleActionRequest(raffles, 1, 1)).code)
        token = TestBackend.logIn(server, "11988880000")["token"] as String
        assertEquals(200, raffles.execute(RaffleActionRequest(raffles, 1, 0)).code)
        assertEquals(410, raffles.execute(RaffleWinnersRequest(raffles, 1)).code)
        assertEquals(404, raffles.execute(RaffleDetailRequest(raffles, 2)).code)
    }

    /** The winner's "click here to receive" claims the prize once; a second tap is refused. */
    @Test fun theWinnerClaimsTheRewardOnce() {
        val raffles = RaffleServiceHolder()
        runBlocking { raffles.execute(RaffleActionRequest(raffles, 1, 1)) }
        token = TestBackend.logIn(server, "11977770001")["token"] as String
        runBlocking { raffles.execute(RaffleWinnersRequest(raffles, 1)) }
        // endRaffle is a backend control that finishes draw 1, so a reward of 1 is then reported.
        server.endRaffle(1)
        val reward = runBlocking { raffles.execute(RaffleStatusRequest(raffles, 1)) }.data!!
        assertEquals(1, reward.getReward)

        val vm = LuckyDrawViewModel()
        var claimed = 0
        // The callback counts successful claims; the second claim reports its error through
        // resourceLive instead, leaving the count at 1.
        vm.claimReward(reward) { claimed++ }
        idleUntil { claimed == 1 }
        vm.claimReward(reward) { claimed++ }
        idleUntil { vm.resourceLive.value != null }
        assertEquals("The reward was already claimed", vm.resourceLive.value!!.data!!.errorMessage)
        assertEquals(1, claimed)
        // RtmManager's listener collections outlive this view model, so its two listeners are
        // removed.
        RtmManager.channelListeners.remove(vm.stateListener)
        RtmManager.messageListeners.remove(vm.hostListener)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 20 ms on each pass, so delayed posts also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(true, done())
    }
}
