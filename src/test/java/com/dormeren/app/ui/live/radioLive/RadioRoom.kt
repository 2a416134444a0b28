/*
 * Places a viewer inside a host's radio live for RadioLiveTest, doing in its constructor every
 * step the tests would otherwise repeat. Those steps are the backend setup as the host, the viewer
 * as current user, MainActivity's goLiveRoom, and a RadioLiveActivity built from the captured
 * intent. Construction returns only after the chat fragment appears under the state fragment, so
 * state and chat are ready to use. close must run afterwards, because the screens keep refreshing
 * until destroyed, and opened lets a test's @After reach the room even if construction threw.
 */
package com.dormeren.app.ui.live.radioLive

import android.Manifest
import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A viewer in a host's radio live, reached as the app reaches it: MainActivity's live model enters the
 * broadcast (goLiveRoom), the screen it opens joins the room's channels, and the joined room shows its
 * fragments (BaseLiveActivity.setupViews' LiveEventHandler, the room-state observer of the live screens).
 */
class RadioRoom(server: BackendServer, hostPhone: String, viewerPhone: String, val title: String) {
    val hostGuid: String
    val viewerToken: String
    /**
     * lateinit, so close can tell through isInitialized whether setup got this far.
     */
    lateinit var main: ActivityController<MainActivity>
    lateinit var live: ActivityController<RadioLiveActivity>
    val state: RadioLiveStateFragment
    val chat: RadioLiveChatFragment

    init {
        // Set before any step that can fail, so a half-built room can still be closed.
        opened = this
        val host = TestBackend.logIn(server, hostPhone)
        hostGuid = host["guid"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to title, "scheduled_time" to "1900000000",
            "live_type" to "23"), host["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), host["token"] as String)
        val viewer = TestBackend.logIn(server, viewerPhone)
        viewerToken = viewer["token"] as String
        // The viewer's guid and token become the current user; the host's token was used only for
        // the backend calls above.
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewerToken })

        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().viewModel.goLiveRoom(id)
        // Waits for the started activity without taking it; the next line takes its intent.
        idleUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(RadioLiveActivity::class.java.name, intent.component!!.className)

        // The room asks for the camera and the mic first (BaseLiveActivity); the viewer has allowed them, so it joins and
        // its own observer of the room's live state (LiveEventHandler) shows the radio fragments.
        shadowOf(main.get().application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        live = Robolectric.buildActivity(RadioLiveActivity::class.java, intent).setup()
        val activity = live.get()
        val stateFragment = { activity.supportFragmentManager.findFragmentByTag(activity.fragmentTag) as? RadioLiveStateFragment }
        // The chat fragment is a child of the state fragment and is added once the room has
        // joined, so its presence means both are up.
        idleUntil { stateFragment()?.childFragmentManager?.findFragmentByTag("live_chat_fragment") != null }
        // Assigned last, so these vals are set only once the room is fully shown.
        state = stateFragment()!!
        chat = state.childFragmentManager.findFragmentByTag("live_chat_fragment") as RadioLiveChatFragment
    }

    /** Destroys the room's screens (their refresh loops run until then). */
    fun close() {
        // A finishing room takes its RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        if (::live.isInitialized) { live.get().finish(); live.pause().stop().destroy() }
        // The main screen goes after the room it started.
        if (::main.isInitialized) main.pause().stop().destroy()
        // Cleared so a later teardown finds nothing left to close.
        opened = null
    }

    companion object {
        /** The room being opened or open, for the test's @After to close even when the test failed midway. */
        var opened: RadioRoom? = null

        /**
         * Up to 30 s of wall time; each pass runs 20 ms of main-looper time and sleeps 20 ms so
         * background backend calls progress, and the closing assert checks done once more.
         */
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertTrue("timed out", done())
        }
    }
}
