/*
 * Exercises SyriTorViewModel from a real SyriTorActivity against the local backend: it loads the
 * home data, votes for one healer and reads the ranking back. loadHome runs in the view model's
 * scope while the test pumps the main looper. submitVote and fetchVoteData are awaited with
 * runBlocking on the test thread. The user is signed in through TestBackend and handed to
 * UserSession before the activity is built, so every call carries that token.
 */
package com.dormeren.app.feat.syriTor

import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.ExperimentalCoroutinesApi
import androidx.lifecycle.viewModelScope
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
import syritor.viewmodel.SyriTorViewModel

/** The contest screen lists the healers; a vote for one moves it to the top of the ranking and counts as the voter's. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SyriTorTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 picks any free port, so the URL is read from the server after it starts.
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aVoteTopsTheRanking() {
        val login = TestBackend.logIn(server, "11999996301")
        // The activity's calls take their token from UserSession, so the user is set before setup.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val screen = Robolectric.buildActivity(SyriTorActivity::class.java).setup().get()
        // viewModel is a Lazy, and reading its value creates the SyriTorViewModel.
        val vm = (screen.viewModel as Lazy<*>).value as SyriTorViewModel

        // loadHome sets the screen's state on the main thread: the looper runs while it loads.
        val home = vm.viewModelScope.async { vm.loadHome() }
        val end = System.currentTimeMillis() + 30_000
        // Wall-clock limit of 30 s. idle runs whatever the load has posted, and the 20 ms sleep
        // lets network threads answer.
        while (!home.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // getCompleted throws if home has not finished, so a timeout fails here; otherwise
        // loadHome must have returned 200.
        assertEquals(200, home.getCompleted())
        val healers = vm.voteState.value!!.healerList.list!!
        val sol = healers.first { it.username == "Sol Healer" }

        // Compared with true, so a null result fails as well as false.
        assertTrue(runBlocking { vm.submitVote(3, sol.guid) } == true)
        val ranking = runBlocking { vm.fetchVoteData() }!!
        // The 3 votes cast here are the only votes this class's server has seen. The voted healer
        // therefore leads with 3, and the voter's own total is also 3.
        assertEquals(sol.guid, ranking.healingRankings.first().guid)
        assertEquals(3, ranking.healingRankings.first().votesNum)
        assertEquals(3, ranking.myRankingValue.votesNum)
    }
}
