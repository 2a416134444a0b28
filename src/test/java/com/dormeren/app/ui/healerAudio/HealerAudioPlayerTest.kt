/*
 * Robolectric tests of the healer audio player screen, run against a local BackendServer that the
 * companion starts once for the class and points app.baseUrl at. Each test logs users in through
 * TestBackend, puts one into UserSession, builds HealerAudioPlayerActivity and reads its
 * HealerAudioViewModel from Koin. Asynchronous results are awaited with idleUntil. After each
 * test, stopApp stops Koin and clears the session so the next test starts fresh.
 */
package com.dormeren.app.ui.healerAudio

import android.content.Intent
import android.os.Looper
import app.profile.ui.UserSession
import androidx.media3.common.Player
import app.ui.player.HealerAudioViewModel
import app.ui.player.PlayerEventListener
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player opened for a healer's audio (the "k_item" id the tarot result sends) selects it from the audio list and loads it. */
@RunWith(RobolectricTestRunner::class)
class HealerAudioPlayerTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            // The property is set before any activity is built here, so the app under test talks
            // to this server.
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun stopApp() {
        // Koin is stopped so the next test's app can start it again, and the session is emptied so
        // no user leaks into it.
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 30 seconds, draining the main looper and sleeping 20 ms so background work
     * can finish. The final assert fails with "timed out" if the condition never held.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun theChosenAudioIsSelectedAndLoadedInThePlayer() {
        val healer = TestBackend.logIn(backend, "11966660001")
        val url = backend.url() + "files/full-moon.mp3"
        // Publishing another audio first leaves the list holding two entries, so the player must
        // pick the entry whose id matches k_item.
        TestBackend.post(backend, "feed/publish", mapOf("title" to "Other", "audio_url" to backend.url() + "files/other.mp3"), healer["token"] as String)
        val post = TestBackend.post(backend, "feed/publish", mapOf("title" to "Full moon", "audio_url" to url), healer["token"] as String)
        val id = (post["data"] as Map<*, *>)["feed_id"].toString()
        // A second account, not the publisher, opens the player.
        val listener = TestBackend.logIn(backend, "11966660002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = listener["guid"] as String; token = listener["token"] as String })

        val intent = Intent(RuntimeEnvironment.getApplication(), HealerAudioPlayerActivity::class.java).putExtra("k_item", id)
        val activity = Robolectric.buildActivity(HealerAudioPlayerActivity::class.java, intent).setup().get()
        val player = activity.getViewModel<HealerAudioViewModel>()
        // Both the selection and the player arrive asynchronously, so the test waits for both.
        idleUntil { player.selectedAudio.value?.id == id && player.mediaPlayer != null }

        assertEquals("Full moon", player.selectedAudio.value!!.title)
        assertEquals(url, player.mediaPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** The player's state (PlayerEventListener): the audio counts as prepared once the player is ready, not while it buffers. */
    @Test
    fun theAudioIsPreparedOnceThePlayerIsReady() {
        val listener = TestBackend.logIn(backend, "11966660004")
        UserSession.setCurrentUser(ProfileUser().apply { guid = listener["guid"] as String; token = listener["token"] as String })
        // No extra is passed; this test only drives the listener's state mapping.
        val player = Robolectric.buildActivity(HealerAudioPlayerActivity::class.java).setup().get().getViewModel<HealerAudioViewModel>()

        val events = PlayerEventListener(player)
        events.onPlaybackStateChanged(Player.STATE_BUFFERING)
        assertFalse(player.isPrepared.value)
        events.onPlaybackStateChanged(Player.STATE_READY)
        assertTrue(player.isPrepared.value)
    }
}
