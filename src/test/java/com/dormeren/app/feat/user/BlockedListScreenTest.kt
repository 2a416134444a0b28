/*
 * Blocks a user through the backend, then walks the app from MenuActivity's blocked-users row to
 * BlockedListActivity, taps Unblock, and checks both the screen and the server's block list. Setup
 * posts go straight to the server with the signed-in token. UserSession gets the same guid and
 * token, so the app's own calls act for that user. frames pumps the main looper in 16 ms steps
 * until a condition on the Compose texts holds. One server serves the whole class, and the
 * teardown stops Koin and clears the session.
 */
package com.dormeren.app.feat.user

import com.dormeren.app.tap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.home.MenuActivity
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

/** The menu's blocked-users row (MenuClickListener 0) lists the users the user blocked; Unblock takes one off the list and off the server's. */
@RunWith(RobolectricTestRunner::class)
class BlockedListScreenTest {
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

    /**
     * Stops Koin so the next test's App.onCreate can start it again, and signs out so the session
     * does not carry over.
     */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Wall-clock limit of 30 s while the looper clock moves 16 ms per pass. The last check fails
     * the test with "timed out" if the condition never held.
     */
    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    @Test fun theBlockedUserIsListedAndUnblocked() {
        val me = TestBackend.logIn(server, "11999996401")
        val token = me["token"] as String
        // Searches by name; first throws if the server finds nobody.
        val found = (TestBackend.post(server, "search/user", mapOf("keyword" to "Luna"), token)["data"] as Map<*, *>)["list"] as List<*>
        val luna = found.first() as Map<*, *>
        // Luna is put on this user's list before any screen loads, so the list screen finds her on
        // its first fetch.
        TestBackend.post(server, "block/operate", mapOf("block_id" to luna["guid"] as String, "action" to "1"), token)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; this.token = token })

        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup()
        // The row's click starts the next activity. Robolectric records the intent instead of
        // launching it.
        menuController.get().binding.profileItem3.tap()
        val intent = shadowOf(menuController.get()).nextStartedActivity
        assertEquals(BlockedListActivity::class.java.name, intent.component?.className)
        // Replays the recorded intent, so the screen receives exactly what the menu sent.
        val screen = Robolectric.buildActivity(BlockedListActivity::class.java, intent).setup().visible()
        val view = screen.get().window.decorView
        val name = luna["username"] as String
        // The name appears once the screen's list request has answered.
        frames { name in composeTexts(view) }

        val unblock = screen.get().getString(com.dormeren.app.R.string.unblock)
        // The Unblock node is clicked through its semantics action, not through a touch.
        composeNodes(view).first { n -> unblock in n.texts() && n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The name must leave the screen before the server is asked for its list.
        frames { name !in composeTexts(view) }
        val left = (TestBackend.post(server, "block/blocklist", mapOf("page" to "1"), token)["data"] as Map<*, *>)["list"] as List<*>
        // The failure message prints whatever is left on the list.
        assertTrue(left.toString(), left.isEmpty())
        // Screens are torn down in the reverse order of their creation.
        screen.pause().stop().destroy()
        menuController.pause().stop().destroy()
    }
}
