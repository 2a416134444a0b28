/*
 * Drives the challenge screen from a simulated link click to a day marked done, using the local
 * backend both as the app's server and to read the user's progress directly. parseBranchShare is
 * fed a link payload while MainActivity is alive. The test then takes the activity MainActivity
 * starts and builds it itself. clickable finds a clickable node by text, frames steps the looper
 * until a condition holds, and daysDone reads one challenge's progress count by its title.
 */
package com.dormeren.app.feat.challenge

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.profile.ui.UserSession
import app.share.parseBranchShare
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.json.JSONObject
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
import java.time.Duration

/** A challenge link opens the challenges; a challenge opens its days, and the first day's player marks it done (user/challenge-done). */
@RunWith(RobolectricTestRunner::class)
class ChallengeScreenTest {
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
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null rather than throwing while the node has not composed, so it can serve as a
     * frames condition.
     */
    private fun clickable(view: View, text: String) = composeNodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && text in n.texts() }

    /**
     * Up to 30 s of real time, in 16 ms looper frames with 5 ms sleeps, then one last check that
     * fails with "timed out".
     */
    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    /**
     * Reads the challenge list with the user's token and returns log_daily_id of the challenge
     * titled "3 days of meditation" as its count of days done. first throws if no challenge has
     * that title.
     */
    private fun daysDone(token: String): Int {
        val list = TestBackend.post(server, "user/challenge-list", emptyMap(), token)["data"] as List<*>
        return ((list.first { (it as Map<*, *>)["title"] == "3 days of meditation" } as Map<*, *>)["log_daily_id"] as Number).toInt()
    }

    @Test fun aChallengesFirstDayIsDoneFromItsPlayer() {
        val login = TestBackend.logIn(server, "11947000011")
        val token = login["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()

        // The clicked Branch link's payload, as the Branch SDK hands it to the app.
        parseBranchShare(JSONObject(mapOf("+clicked_branch_link" to true, "linkPage" to "challenge", "feedId" to "")), null)
        // The link is handled asynchronously, so the test waits until MainActivity has started
        // something before taking it.
        frames { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChallengeActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().visible()
        val view = screen.get().window.decorView
        frames { clickable(view, "3 days of meditation") != null }
        clickable(view, "3 days of meditation")!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames { clickable(view, "Day 1") != null }
        // No day is done before the tap, so the later count of 1 comes from playing Day 1.
        assertEquals(0, daysDone(token))
        clickable(view, "Day 1")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls the server, not the screen, until the day is recorded.
        frames { daysDone(token) == 1 }
        screen.pause().stop().destroy()
        // MainActivity.onDestroy clears App.mainActivityRef, which later test classes in this sandbox read.
        mainScreen.pause().stop().destroy()
    }
}
