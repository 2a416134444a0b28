/*
 * Seeds a vote directly through the backend, then opens SyriTorActivity on its rank destination
 * and checks the rank shown just before the voted healer's name. The companion shares one server
 * per class and sets app.baseUrl before the app starts. The teardown stops Koin and clears the
 * session for the next test in the process. The screen is driven by running the main looper in 16
 * ms steps while reading Compose texts.
 */
package com.dormeren.app.feat.syriTor

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.dormeren.app.pay.composeTexts

/** The contest's ranking screen, as the home banner opens it ("syriTor/rank"), lists the most voted healer first. */
@RunWith(RobolectricTestRunner::class)
class SyriTorRankTest {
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

    @Test fun theRankScreenListsTheVotedHealerFirst() {
        // Signs in through TestBackend's SMS-code paths without the app; the token authorizes the
        // direct posts below.
        val login = TestBackend.logIn(server, "11999996302")
        val token = login["token"] as String
        val healers = ((TestBackend.post(server, "vote/healer-list", mapOf(), token)["data"] as Map<*, *>)["healer_list"] as Map<*, *>)["list"] as List<*>
        // first throws if no healer has that name, so the test fails before voting.
        val sol = healers.map { it as Map<*, *> }.first { it["username"] == "Sol Healer" }
        // The five votes exist on the server before the screen loads, so the ranking the screen
        // fetches already counts them.
        TestBackend.post(server, "vote/vote", mapOf("healer_id" to sol["guid"].toString(), "vote_num" to "5"), token)
        // The screen's calls act for whichever user UserSession holds, so only guid and token are
        // set.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })

        // MainActivity's banner 14 starts the screen this way.
        val intent = Intent(RuntimeEnvironment.getApplication(), SyriTorActivity::class.java).putExtra("startDestination", "syriTor/rank")
        val screen = Robolectric.buildActivity(SyriTorActivity::class.java, intent).setup()
        val view = screen.get().window.decorView
        // Wall-clock deadline of 20 s. Each pass advances the looper 16 ms and sleeps 5 ms so
        // network threads can post their results.
        val end = System.currentTimeMillis() + 20_000
        while ("Sol Healer" !in composeTexts(view) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val shown = composeTexts(view)
        // The rank is expected as the text just before the name. If the name never showed, indexOf
        // gives -1, getOrNull(-2) gives null, and the assertion fails.
        assertEquals("1", shown.getOrNull(shown.indexOf("Sol Healer") - 1))
        screen.destroy()
    }
}
