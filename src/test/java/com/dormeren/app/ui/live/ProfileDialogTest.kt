/*
 * Checks following a live host from the profile sheet. RadioRoom builds a host's radio live and
 * opens it for a viewer; the test taps the host avatar and drives the Compose sheet through its
 * semantics nodes. The test reads the host's name and the follow list from the backend with the
 * viewer's token, so the sheet's display is checked against server data.
 */
package com.dormeren.app.ui.live

import com.dormeren.app.tap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.live.radioLive.RadioRoom
import com.dormeren.app.ui.live.radioLive.RadioRoom.Companion.idleUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In a live room: the radio room's host avatar opens the host's profile sheet, whose follow button follows the host. */
@RunWith(RobolectricTestRunner::class)
class ProfileDialogTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The room's screens go first (the sheet closes with them); App.onCreate's startKoin runs once per process. */
    @After fun stopApp() {
        // Null when no room was opened, for example when the RadioRoom constructor failed.
        RadioRoom.opened?.close()
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(sheet: ProfileDialogFragment) = composeNodes(sheet.requireView(), layout = false)

    /**
     * True when any node in the sheet has [text] among its texts; it is read again on each poll.
     */
    private fun shows(sheet: ProfileDialogFragment, text: String) = nodes(sheet).any { text in it.texts() }

    @Test fun theHostAvatarOpensTheHostsProfileWhoseFollowButtonFollowsTheHost() {
        val room = RadioRoom(server, "11923000001", "11923000002", "Follow radio")
        room.state.binding.avatarView.tap()
        val sheet = room.live.get().supportFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfileDialogFragment
        // The expected name comes from user/peek as the viewer sees it, not from a hard-coded
        // value.
        val hostName = (TestBackend.post(server, "user/peek", mapOf("query_id" to room.hostGuid), room.viewerToken)["data"] as Map<*, *>)["username"] as String
        idleUntil { shows(sheet, hostName) }

        // A text node may lack the click action, so the pick needs both the follow text and an
        // OnClick action.
        val follow = nodes(sheet).first { sheet.getString(R.string.follow) in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Runs the node's click action directly, the way a tap on that node would.
        follow.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shows(sheet, sheet.getString(R.string.following)) }
        // A follower count of 1 shows that this viewer is the host's first follower.
        assertEquals(true, shows(sheet, "1 " + sheet.getString(R.string.followers)))
        val followed = (TestBackend.post(server, "follow/list", mapOf("action" to "1"), room.viewerToken)["data"] as Map<*, *>)["list"] as List<*>
        // The list must be exactly the host, with no other followed user.
        assertEquals(listOf(room.hostGuid), followed.map { (it as Map<*, *>)["guid"] })
    }
}
