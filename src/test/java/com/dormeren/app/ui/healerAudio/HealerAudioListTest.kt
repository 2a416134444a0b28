/*
 * Checks that the healers' audio list shows a published audio and opens the player for it. A
 * healer publishes an audio through the backend, then a different user signs in and views the
 * list. Compose has no view tree to search, so the test finds the clickable semantics node holding
 * the title and invokes its click action. frames advances the looper clock frame by frame until
 * that node appears.
 */
package com.dormeren.app.ui.healerAudio

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.profile.entity.ProfileUser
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

/**
 * The healers' audio list shows the audios the healers published; a tapped audio opens in the player with its id
 * ("k_item", TarotResultAction 1). No code opens the list (README), so the test builds the activity itself.
 */
@RunWith(RobolectricTestRunner::class)
class HealerAudioListTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Advances the main looper's clock 16 ms per pass, about one frame, so Compose recomposes and
     * lays out. It gives up after 30 seconds of real time.
     */
    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    @Test fun theListShowsTheAudiosAndATapOpensThePlayer() {
        val healer = TestBackend.logIn(backend, "11966660011")
        // The feed id sits inside the response's data map; toString makes the comparison with the
        // intent's string extra independent of the JSON number type.
        val post = TestBackend.post(backend, "feed/publish", mapOf("title" to "New moon", "audio_url" to backend.url() + "files/new-moon.mp3"), healer["token"] as String)
        val id = (post["data"] as Map<*, *>)["feed_id"].toString()
        val listener = TestBackend.logIn(backend, "11966660012")
        // A second account views the list, so what shows are other users' published audios.
        UserSession.setCurrentUser(ProfileUser().apply { guid = listener["guid"] as String; token = listener["token"] as String })

        // visible() attaches the window; without it Compose would not lay out and no semantics
        // nodes would exist.
        val screen = Robolectric.buildActivity(HealerAudioListActivity::class.java).setup().visible()
        val view = screen.get().window.decorView
        // The item's texts merge into its clickable node.
        val item = { composeNodes(view).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && "New moon" in n.texts() } }
        frames { item() != null }
        // Calling the node's OnClick action stands in for a touch.
        item()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val intent = shadowOf(screen.get()).nextStartedActivity
        assertEquals(HealerAudioPlayerActivity::class.java.name, intent.component?.className)
        // The player must receive the published feed id in "k_item".
        assertEquals(id, intent.getStringExtra("k_item"))
        // Drives the activity through its full lifecycle so nothing outlives the test.
        screen.pause().stop().destroy()
    }
}
