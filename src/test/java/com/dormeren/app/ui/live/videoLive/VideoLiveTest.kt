package com.dormeren.app.ui.live.videoLive

import com.dormeren.app.tap
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.live.room.LiveRoomViewModel
import app.live2.inviteLaunchAction
import app.profile.ui.UserSession
import app.ui.dialog.CommentInputDialog
import backend.BackendServer
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.LiveCastUser
import com.drake.brv.utils.models
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
import invite.InviteClickListener
import live.LiveBroadcastViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.home.entity.LinkParams
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment
import com.dormeren.app.ui.live.openLiveReport
import com.dormeren.app.ui.live.sendLiveReport

/**
 * From MainActivity's live tab: a click on a live row (HomeLiveContent's goLiveRoom) opens VideoLiveActivity, which
 * shows the broadcast the host started, and a chat message typed in the room's chat input shows in its chat.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLiveTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        // Finishing rooms take their RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * A viewer in the live [title] of the host signed in by [hostPhone], reached as the app reaches it: MainActivity's live
     * model enters the broadcast (goLiveRoom), and the room it opens shows the broadcast. Gives the host and the room.
     */
    private fun viewerInLive(hostPhone: String, viewerPhone: String, title: String): Pair<Map<*, *>, VideoLiveActivity> {
        val host = TestBackend.logIn(server, hostPhone)
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to title, "scheduled_time" to "1900000000"),
            host["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), host["token"] as String)
        val viewer = TestBackend.logIn(server, viewerPhone)
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (viewer["id"] as Number).toInt(); guid = viewer["guid"] as String; token = viewer["token"] as String })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        App.c!!.get()!!.getViewModel<LiveBroadcastViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VideoLiveActivity::class.java.name, started.component!!.className)

        // The room asks for the camera and the mic first; the viewer has allowed them.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, started).setup().also { screens += it }.get()
        val state = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment }
        idleUntil { state()?.binding?.broadcast != null && state()!!.roomState.channel == id }
        assertEquals(id, state()!!.binding.broadcast!!.channelId)
        return host to room
    }

    @Test fun aLiveRowOpensTheRoomWithItsBroadcastAndChat() {
        val room = viewerInLive("11916000001", "11916000002", "Full moon live").second
        val state = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment }

        val chat = { state()!!.childFragmentManager.findFragmentByTag("live_chat_fragment") as? LiveChatFragment }
        idleUntil { chat()?.view != null }
        // The chat input (LiveChatClickHandler kind 3) opens the comment dialog; what is typed there is sent.
        chat()!!.binding.subtitleText.tap()
        val input = ShadowDialog.getLatestDialog() as CommentInputDialog
        shadowOf(Looper.getMainLooper()).idle()
        input.binding.executePendingBindings()
        input.binding.editView.setText("Hello from the audience")
        input.binding.clearButton.tap()
        val shown = { chat()!!.chatAdapter.models.orEmpty().filterIsInstance<ChatMsg>().map { it.content } }
        idleUntil { "Hello from the audience" in shown() }
        // The message's row shows its sender's avatar, and a tap on it opens the sender's profile (the avatar had no size).
        val list = chat()!!.binding.chatList
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.item_chat_avatar) != null } }
        idleUntil { row() != null }
        row()!!.findViewById<View>(R.id.item_chat_avatar)!!.tap()
        val profile = room.supportFragmentManager.findFragmentByTag("ProfileDialogFragment")
        assertEquals(UserSession.getCurrentUser()!!.guid, profile!!.requireArguments().getString("k_guid"))
    }

    /** The room's exit control (VideoLiveStateClickListener kind 0) ends a host's part: its own live is left, not refreshed. */
    @Test fun theHostsExitLeavesItsLive() {
        val host = TestBackend.logIn(server, "11916000003")
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "New moon live", "scheduled_time" to "1900000000"),
            host["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), host["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply {
            this.id = (host["id"] as Number).toInt(); guid = host["guid"] as String; token = host["token"] as String
        })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        val shared = App.c!!.get()!!.getViewModel<LiveBroadcastViewModel>()
        shared.goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        val state = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment }
        idleUntil { state()?.binding?.broadcast != null && state()!!.roomState.isOngoingLive() }

        state()!!.binding.coverImage.tap()
        assertTrue(room.isFinishing)
        assertNull(shared.currentBroadcast)
    }

    /** A host opening their own scheduled live (the idle room's canStartLive, LiveActivityTask's startLive) starts it on the server and gets the live room. */
    @Test fun aHostOpeningTheirScheduledLiveStartsIt() {
        val host = TestBackend.logIn(server, "11963000001")
        val hostToken = host["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Equinox live", "scheduled_time" to "1900000000"),
            hostToken)["data"] as Map<*, *>)["channel_id"] as String
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (host["id"] as Number).toInt(); guid = host["guid"] as String; token = hostToken })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        App.c!!.get()!!.getViewModel<LiveBroadcastViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        // The live room's fragment comes only with the joined (live) state.
        idleUntil { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) is VideoLiveStateFragment }
        val live = TestBackend.post(server, "broadcast/detail", mapOf("channel_id" to id), hostToken)["data"] as Map<*, *>
        assertEquals(1.0, live["type"])
    }

    /**
     * The host's co-host control in the chat (LiveChatClickHandler 5) opens the applicant list
     * (ApplyCoHostListDialogFragment), where a viewer's mic request shows; accepting it seats the viewer.
     */
    @Test fun theHostsCoHostControlOpensTheApplicantListAndSeatsAnApplicant() {
        val host = TestBackend.logIn(server, "11963000003")
        val hostToken = host["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Solstice live", "scheduled_time" to "1900000000"),
            hostToken)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), hostToken)
        val viewer = TestBackend.logIn(server, "11963000004")
        TestBackend.post(server, "broadcast/enter", mapOf("channel_id" to id), viewer["token"] as String)
        TestBackend.post(server, "livecast/user-mic", mapOf("channel_id" to id, "type" to "1"), viewer["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (host["id"] as Number).toInt(); guid = host["guid"] as String; token = hostToken })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        App.c!!.get()!!.getViewModel<LiveBroadcastViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        val state = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment }
        idleUntil { state()?.binding?.broadcast != null }

        val chat = { state()!!.childFragmentManager.findFragmentByTag("live_chat_fragment") as? LiveChatFragment }
        idleUntil { chat()?.view != null }
        chat()!!.binding.overlayContainer.tap()
        val list = { room.supportFragmentManager.findFragmentByTag("ApplyCoHostListDialogFragment") as? ApplyCoHostListDialogFragment }
        idleUntil { list()?.view != null && list()!!.binding.recyclerView.models.orEmpty().any { (it as LiveCastUser).guid == viewer["guid"] } }
        idleUntil { list()!!.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        assertEquals(viewer["username"], (list()!!.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup)
            .let { row -> ((row.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.toString() })
        list()!!.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_accept)!!.tap()
        val seats = { (TestBackend.post(server, "broadcast/detail", mapOf("channel_id" to id), hostToken)["data"] as Map<*, *>)["slot_info"] as Map<*, *>? }
        idleUntil { seats()?.containsKey(viewer["guid"]) == true }
    }

    /** A host's back in their live asks to end it (BaseLiveActivity's end dialog); "End now" ends the broadcast and closes the room. */
    @Test fun aHostsBackAsksToEndTheLiveAndEndsIt() {
        val host = TestBackend.logIn(server, "11963000005")
        val hostToken = host["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Eclipse live", "scheduled_time" to "1900000000"),
            hostToken)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), hostToken)
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (host["id"] as Number).toInt(); guid = host["guid"] as String; token = hostToken })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        App.c!!.get()!!.getViewModel<LiveBroadcastViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { screens += it }.get()
        idleUntil { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) is VideoLiveStateFragment }

        room.onBackPressed()
        assertFalse(room.isFinishing)
        // The dialog is laid out (drawn) before the user taps it.
        shadowOf(Looper.getMainLooper()).idle()
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).single { it.text == room.getString(R.string.end_now) }.tap()
        assertTrue(room.isFinishing)
        val status = { (TestBackend.post(server, "broadcast/end-info", mapOf("channel_id" to id), hostToken)["data"] as Map<*, *>)["status"] }
        idleUntil { status() == "2" }
    }

    /** The host's guest action other than the invite (inviteLaunchAction kind 1) removes the guest: it sends no mic invitation. */
    @Test fun theHostsGuestRemovalSendsNoInvitation() {
        val host = TestBackend.logIn(server, "11963000007")
        val hostToken = host["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Aurora live", "scheduled_time" to "1900000000"),
            hostToken)["data"] as Map<*, *>)["channel_id"] as String
        val guest = TestBackend.logIn(server, "11963000008")
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (host["id"] as Number).toInt(); guid = host["guid"] as String; token = hostToken })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        val done = mutableStateOf(false)
        inviteLaunchAction(main.lifecycleScope, main.getViewModel<LiveRoomViewModel>(), Broadcast().apply { channelId = id },
            guest["guid"] as String, mutableStateOf(false), done, 1)()
        idleUntil { done.value }
        val reply = TestBackend.post(server, "livecast/reply-invite", mapOf("channel_id" to id, "action" to "1"), guest["token"] as String)
        assertEquals(409.0, reply["code"])
    }

    private fun buttons(view: View): List<Button> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOfNotNull(view as? Button)

    /**
     * An upcoming show: a home banner naming a live that has not started (link page 1) opens its room for a viewer,
     * and the room, which this viewer can't start (LiveEventHandler's idle state), shows the upcoming page
     * (UpcomingLiveFragment) with the live and its start date.
     */
    @Test fun aBannerForAScheduledLiveShowsItsUpcomingPage() {
        val host = TestBackend.logIn(server, "11964000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Solstice live", "scheduled_time" to "1900000000"), host)
            ["data"] as Map<*, *>)["channel_id"] as String
        val viewer = TestBackend.logIn(server, "11964000002")
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (viewer["id"] as Number).toInt(); guid = viewer["guid"] as String; token = viewer["token"] as String })

        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup().visible().also { screens += it }
        val main = mainController.get()
        main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 1, linkParams = LinkParams(id, null, null, null)))
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VideoLiveActivity::class.java.name, started.component!!.className)
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, started).setup().also { screens += it }.get()

        val upcoming = { room.supportFragmentManager.findFragmentByTag(room.upcomingViewTag) as? UpcomingLiveFragment }
        idleUntil { upcoming()?.view != null && upcoming()!!.binding.broadcast != null }
        assertEquals(id, upcoming()!!.binding.broadcast!!.channelId)
        assertTrue(upcoming()!!.binding.tvStartDate.text.startsWith(room.getString(R.string.starts_on)))
        // The countdown to the start lies on the page under the date, and the page does not say the live has started
        // (a bare view under the date took the page's rest; the started label, for a start that has passed, stood shown).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(upcoming()!!.binding.tvDays.getGlobalVisibleRect(android.graphics.Rect()))
        assertFalse(upcoming()!!.binding.tvTimeAlready.isShown)
        assertNull(room.supportFragmentManager.findFragmentByTag(room.fragmentTag))
        // The title bar stands at the top of the page, its share offers the live to other apps, and the host's row shows the
        // host's name; a tap on the row opens the host's profile (the two 300 dp lists pushed the title bar below the window,
        // its share icon was hidden; the row was an empty box of no size).
        assertTrue(upcoming()!!.binding.titleLayout.getGlobalVisibleRect(android.graphics.Rect()))
        upcoming()!!.binding.titleLayout.simpleRightIcon.tap()
        idleUntil { shadowOf(room).peekNextStartedActivity() != null }
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(room).nextStartedActivity.action)
        assertTrue(upcoming()!!.binding.hostNameText.text.isNotBlank() && upcoming()!!.binding.hostNameText.getGlobalVisibleRect(android.graphics.Rect()))
        upcoming()!!.binding.layoutUser.tap()
        assertEquals(com.dormeren.app.ui.healer.PublicProfileActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
    }

    /** A viewer taps the header's badge (VideoLiveStateClickListener 4): its menu's Report opens the report screen for the live, which sends the viewer's reason. */
    @Test fun aViewerReportsTheVideoLiveFromTheHeaderMenu() {
        val room = viewerInLive("11916000005", "11916000006", "Harvest moon live").second
        val state = room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as VideoLiveStateFragment

        state.binding.liveBadge.tap()
        val dialog = state.statsViewModel.value
        val report = openLiveReport(dialog, room, state.roomState.channel!!).also { screens += it }
        sendLiveReport(report.get(), "Rude words on camera")
        dialog.dismiss()
    }

    /** The header's share (VideoLiveStateClickListener 1) offers the live to other apps. */
    @Test fun aViewerSharesTheLiveFromTheHeader() {
        val room = viewerInLive("11916000007", "11916000008", "Blue moon live").second
        val state = room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as VideoLiveStateFragment

        state.binding.closeButton.tap()
        idleUntil { shadowOf(room).peekNextStartedActivity() != null }
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(room).nextStartedActivity.action)
    }

    /**
     * A viewer who accepts another host's mic invitation (InviteClickListener 5, as LiveInviteObserver offers it) is taken
     * into that host's video live: the room joins the broadcast asked for, not the one it was showing.
     */
    @Test fun acceptingAMicInvitationToAnotherLiveJoinsThatLive() {
        val room = viewerInLive("11916000009", "11916000010", "Half moon live").second
        val other = TestBackend.logIn(server, "11916000011")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Crescent live", "scheduled_time" to "1900000000"), other)
            ["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), other)
        TestBackend.post(server, "livecast/invite", mapOf("channel_id" to id, "op_user" to UserSession.getCurrentUser()!!.guid), other)

        InviteClickListener(5, room, id).onConfirm(true)
        idleUntil { room.liveViewModel.currentBroadcast?.channelId == id }
        assertEquals(id, room.liveViewModel.channel)
    }

    /** A viewer in a healer's video live sees the chat's booking button (`LiveChatClickHandler` 2), which opens the booking sheet for the host. */
    @Test fun aViewerBooksTheHealerHostFromTheRoomsChat() {
        // The backend replacement's first healer (Luna Healer) goes live.
        val (healer, room) = viewerInLive("11900000001", "11965000001", "Tarot live")
        val state = room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as VideoLiveStateFragment
        val chat = { state.childFragmentManager.findFragmentByTag("live_chat_fragment") as? LiveChatFragment }
        idleUntil { chat()?.view != null }

        val book = { chat()!!.binding.titleText }
        idleUntil { book().visibility == View.VISIBLE }
        book().tap()
        val sheet = { room.supportFragmentManager.findFragmentByTag("BookASessionReportBottomDialogFragment") as? BookASessionReportBottomDialogFragment }
        idleUntil { sheet()?.view != null }
        assertEquals(healer["guid"], sheet()!!.requireArguments().getString("k_guid"))
        assertEquals("Luna Healer", sheet()!!.requireArguments().getString("k_healer_name"))
        assertEquals("live", sheet()!!.requireArguments().getString("k_from"))
    }
}
