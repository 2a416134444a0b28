/*
 * Drives the group session chat end to end under Robolectric, against a local BackendServer whose
 * URL the app reads when it starts. openChatSheet does the shared setup. The healer creates and
 * updates a broadcast over the backend, and the viewer becomes the current user. MainActivity's
 * LiveRoomViewModel then enters the room, and the started VideoLiveActivity is built by hand from
 * the captured intent. Each test acts on the returned sheet binding and polls with idleUntil until
 * the backend's reply reaches the list, while every built screen goes into screens so stopApp can
 * close them before stopping Koin.
 */
package com.dormeren.app.ui.live.groupSessionLive

import com.dormeren.app.tap
import android.Manifest
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ChatMessageBinding
import app.databinding.SearchBinding
import app.live.room.LiveRoomViewModel
import app.media2.EmojiList
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * In a group session's room (LiveGroupSessionFragment), the chat button opens the chat sheet, and a message
 * typed there is sent (GroupSessionChatClickListener kind 0) and shows in the sheet's messages as a sent bubble, the
 * input emptied; an emoji tapped in the sheet's emoji panel (GroupSessionChatSetup kind 1) is sent as an emoji message.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSessionChatTest {
    companion object {
        /**
         * Shared by every test in the class; it is set in startBackend before any activity, and so
         * the App, is created.
         */
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Controllers in the order they were built; stopApp walks them reversed, so the room closes
     * before the MainActivity that started it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        // Finishing rooms take their RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Runs whatever the teardown posted to the main looper, so none of it runs during the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done for up to 30 s of wall time. Each pass advances the paused main looper by 20 ms,
     * which runs due UI work, and sleeps 20 ms so background threads such as the backend calls can
     * progress. The final assert checks done once more, so a condition met on the last pass still
     * passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** A healer's group session live, a viewer in its room, and the chat sheet opened by the room's chat button. */
    private fun openChatSheet(healerPhone: String, viewerPhone: String): SearchBinding {
        // The healer's token is used only to create and update the broadcast; only the viewer is
        // made the current user, so the app's own requests go out as the viewer.
        val healer = TestBackend.logIn(server, healerPhone)["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Healing circle", "live_type" to "21",
            "scheduled_time" to "1900000000"), healer)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healer)
        val viewer = TestBackend.logIn(server, viewerPhone)
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        // Peeking leaves the intent queued; nextStartedActivity below takes it to build the room.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Granted before the room is built, since the room asks for the camera and mic while it
        // sets up.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        // A lambda rather than a value: the fragment is added only after the room joins, so each
        // poll looks it up again.
        val session = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? LiveGroupSessionFragment }
        idleUntil { session()?.view != null }

        session()!!.binding.chatImage.tap()
        // Also looked up afresh on each call, because the sheet shows up in the session fragment's
        // child fragment manager only after the chat button's transaction runs.
        val sheet = { session()!!.childFragmentManager.findFragmentByTag(session()!!.chatDialogTag) as? GroupSessionChatDialogFragment }
        idleUntil { sheet()?.view != null }
        // Flushes pending data binding, so the returned views already show their bound values.
        return sheet()!!.binding.also { it.executePendingBindings() }
    }

    @Test fun aMessageTypedInTheSessionsChatSheetIsSent() {
        val binding = openChatSheet("11973000001", "11973000002")
        binding.editView.setText("Welcome, circle")
        // clearButton acts as the sheet's send here; the message then goes through the backend
        // before it appears in the list.
        binding.clearButton.tap()
        idleUntil { binding.resultList.models.orEmpty().any { (it as? ChatMsg)?.content == "Welcome, circle" } }
        // Flushes bindings so the input's text reflects the state after sending.
        binding.executePendingBindings()
        assertEquals("", binding.editView.text.toString())
        // The own message shows as a sent bubble with its text.
        val at = binding.resultList.models!!.indexOfFirst { (it as? ChatMsg)?.content == "Welcome, circle" }
        // The holder exists only once the RecyclerView has laid out that position, which takes
        // looper passes.
        idleUntil { binding.resultList.findViewHolderForAdapterPosition(at) != null }
        val bubble = DataBindingUtil.getBinding<ChatMessageBinding>(binding.resultList.findViewHolderForAdapterPosition(at)!!.itemView)!!
        bubble.executePendingBindings()
        assertEquals("Welcome, circle", bubble.textView.text.toString())
    }

    @Test fun anEmojiTappedInTheSheetsEmojiPanelIsSent() {
        val binding = openChatSheet("11973000003", "11973000004")
        binding.chatEmoji.tap()
        idleUntil { binding.emojis.findViewHolderForAdapterPosition(0) != null }
        binding.emojis.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_emoji)!!.tap()
        // Waits for a ChatMsg of type 309 whose content is EmojiList's first emoji, the one behind
        // the item tapped at position 0.
        idleUntil { binding.resultList.models.orEmpty().any { (it as? ChatMsg)?.run { type == 309 && content == EmojiList.emojis[0] } == true } }
    }
}
