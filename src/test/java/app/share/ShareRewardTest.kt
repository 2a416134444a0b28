/*
 * Checks that ShareUtils.launchShare for a live gets its link from the backend, opens a chooser
 * with it and has the share counted on the channel. App starts from the manifest, so the backend
 * and app.baseUrl are set once per class before it. stopApp stops Koin and clears the session
 * after each test. The chooser and the count both arrive asynchronously, so each is awaited by
 * polling while the main looper is idled.
 */
package app.share

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing a live: the link comes from the server, the share is counted on the channel, and the link goes to the chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareRewardTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate points the app's Retrofit at app.baseUrl. */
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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun liveShareIsCountedAndSent() {
        val user = TestBackend.logIn(server, "11999990001")
        // The user's guid and token are put into UserSession before sharing.
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; token = user["token"] as String })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        ShareUtils.launchShare(activity, LiveShareType, "ch-share", "A live", null, null)

        // peek leaves the intent queued, and nextStartedActivity then takes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must be the backend URL followed by link/live/ and the channel id.
        assertEquals(server.url() + "link/live/ch-share", sent.getStringExtra(Intent.EXTRA_TEXT))

        // The app counts the share on the analytics pool; a probe event reads the channel's counts back.
        var counts: Map<*, *> = emptyMap<Any, Any>()
        // The probe is posted again until share_count appears; exactly one share is expected,
        // which decodes as 1.0.
        idleUntil {
            counts = TestBackend.post(server, "broadcast/upload-event", mapOf("channel_id" to "ch-share", "type" to "probe"))["data"] as Map<*, *>
            counts["share_count"] != null
        }
        assertEquals(1.0, counts["share_count"])
    }
}
