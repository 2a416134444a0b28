/*
 * Checks the new-message screen's contact picker from end to end. Two users follow the logged-in
 * user through follow/operation, and then NewConversationActivity is built. The test waits for
 * both follower names in the Compose tree, types a text, picks one contact and presses the
 * send-to-selected button. The local backend records IM messages by receiver, and imMessagesTo
 * shows that only the picked user got the text. framesUntil steps the looper in 16 ms frames and
 * prints every shown text on timeout.
 */
package com.dormeren.app.ui.message.newMessage

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeRoot
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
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
import org.robolectric.annotation.Config

/**
 * The new-message screen's contact picker (route contactList, ContactPickerScreen) lists the followers the
 * server answers (follow/user-list), and the message goes (user/push-im) to the picked contact only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp") // tall enough for the list to compose every follower's row
class ContactPickerTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 picks a free port, and the real address is set before the activity is built.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The destroyed screen's last Compose frames run before the next test; the session and Koin go with the test. */
    @After fun stopApp() {
        // 100 ms of looper time runs the destroyed screen's last frames while Koin still exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs frames until done, for at least 10 s of the app's time and 10 s of real time. */
    private fun framesUntil(shown: () -> String, done: () -> Boolean) {
        // Counts frames, so the looper-time limit does not depend on how fast the host runs.
        var frames = 0
        val end = System.currentTimeMillis() + 30_000
        // Loops while fewer than 625 frames have run or less than 30 s of real time has passed;
        // 625 frames of 16 ms make 10 s of looper time. The loop therefore ends early only when
        // done is true, otherwise once both limits have passed. It never sleeps.
        while (!done() && (frames++ < 625 || System.currentTimeMillis() < end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        // On timeout, the message lists every text on screen, to show what the picker showed
        // instead.
        assertTrue("timed out; shown: " + shown(), done())
    }

    @Test fun thePickerListsTheFollowersAndTheMessageGoesToThePickedOne() {
        val me = TestBackend.logIn(server, "11926000001")
        val picked = TestBackend.logIn(server, "11926000002")
        val other = TestBackend.logIn(server, "11926000003")
        for (follower in listOf(picked, other)) {
            // Each follower posts follow/operation under its own token, with me as follow_user_id.
            TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to me["guid"] as String, "action" to "1"), follower["token"] as String)
        }
        // The session is set before the activity is built, so the picker loads my followers.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val controller = Robolectric.buildActivity(NewConversationActivity::class.java).setup()
        val activity = controller.get()
        // Reads the merged semantics tree of the activity's Compose root again on every call.
        val nodes = { composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true) }
        val shown = { nodes().flatMap { it.texts() }.toString() }
        // Finds the first node that has both the text and a click action.
        val clickable = { text: String -> nodes().first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // Waits for both usernames. The username in the login map is the text a follower's row
        // must show.
        framesUntil(shown) { listOf(picked, other).all { u -> nodes().any { u["username"] in it.texts() } } }

        // Fills the message field, the first node with a SetText action.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Live tonight"))
        clickable(picked["username"] as String).config[SemanticsActions.OnClick].action!!.invoke()
        // 100 ms of frames lets the selection recompose before the send button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The button is found through its string resource, so the match follows the current
        // locale.
        clickable(activity.getString(R.string.send_to_selected_contacts)).config[SemanticsActions.OnClick].action!!.invoke()
        // Runs frames until the backend has recorded at least one IM message for the picked user.
        framesUntil(shown) { server.imMessagesTo(picked["guid"] as String).isNotEmpty() }

        // The picked user got exactly the typed text.
        assertEquals(listOf("Live tonight"), server.imMessagesTo(picked["guid"] as String).map { it["content"] })
        // The follower who was not picked got nothing.
        assertEquals(0, server.imMessagesTo(other["guid"] as String).size)
        controller.pause().stop().destroy()
    }
}
