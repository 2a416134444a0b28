/*
 * Covers the one-on-one session room. The healer creates and updates a broadcast on the local
 * BackendServer, and the room is entered through MainActivity's LiveRoomViewModel. The started
 * intent must name OneOnOneActivity, which is built from it once the camera and mic are granted.
 * The client tests wait for LiveOneOnOneFragment's view, leave through the end-session dialog from
 * the back press or the close button, and check that the activity finishes. The healer's test
 * instead polls the backend's end-info until the status changes, while buttons finds dialog
 * actions by text and screens lets stopApp close everything afterwards.
 */
package com.dormeren.app.ui.live.oneOnOneLive

import com.dormeren.app.tap
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.live.room.LiveRoomViewModel
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog

/**
 * A client joining a healer's one-on-one session (the service order row's goLiveRoom) gets the session's own room,
 * OneOnOneActivity with the session fragment, and leaves it through the end-session confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class OneOnOneTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Controllers in build order; reversed at teardown so each room goes before the MainActivity
     * that started it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        // A dialog still showing, for instance from a test that failed before tapping it, is
        // dismissed before its activity is finished.
        ShadowDialog.getLatestDialog()?.dismiss()
        // Finishing rooms take their RTC listener off the engine's shared list (BaseLiveActivity.onStop).
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Runs work posted during teardown so it cannot carry over into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Up to 30 s of wall time; each pass runs 20 ms of main-looper time and sleeps 20 ms so
     * background backend calls progress, and the closing assert checks done once more.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Collects every Button in the view tree depth first. A ViewGroup yields its children's
     * buttons in order, a Button yields itself, and any other view yields nothing. A dialog with a
     * message TextView and two buttons in a nested layout gives those two buttons.
     */
    private fun buttons(view: View): List<Button> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOfNotNull(view as? Button)

    @Test fun aSessionOpensInItsOwnRoomAndTheClientLeavesIt() {
        val healer = TestBackend.logIn(server, "11917000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Tarot reading", "live_type" to "22",
            "scheduled_time" to "1900000000"), healer)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healer)
        val client = TestBackend.logIn(server, "11917000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = client["guid"] as String; token = client["token"] as String })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Takes the intent off the shadow's queue; the class-name check shows which room
        // goLiveRoom chose for this broadcast.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(OneOnOneActivity::class.java.name, started.component!!.className)

        // Granted before building, because the room asks for the camera and mic while it sets up.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(OneOnOneActivity::class.java, started).setup().also { screens += it }
        val room = controller.get()
        idleUntil { (room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? LiveOneOnOneFragment)?.view != null }

        // Once the room is laid out, its countdown shows: it has a height and lies on the screen (the 300dp list above it
        // pushed it off).
        shadowOf(Looper.getMainLooper()).idle()
        // getGlobalVisibleRect fills at with the part of the view that is on screen. Its height
        // equals the view's own only when the countdown is not cut off, so a view pushed partly or
        // wholly off screen fails the check.
        val countdown = (room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as LiveOneOnOneFragment).binding.countdownTimer
        val at = android.graphics.Rect().also { countdown.getGlobalVisibleRect(it) }
        assertTrue("$countdown at $at", countdown.isShown && countdown.height > 0 && at.height() == countdown.height)

        // From inside a session the back press opens the end-session dialog instead of closing at
        // once.
        room.onBackPressed()
        // The dialog is laid out (drawn) before the user taps it.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails when no button, or more than one, carries the end-now text, so the match
        // must be exact.
        val endNow = buttons(ShadowDialog.getLatestDialog().window!!.decorView).single { it.text == room.getString(R.string.end_now) }
        endNow.tap()
        // Tapping end now is what finishes the room.
        assertTrue(room.isFinishing)
    }

    /** The room's close button (LiveOneOnOneClickListener 0): a client in a session asks through the end-session dialog, then leaves. */
    @Test fun theRoomsCloseButtonLeavesThroughTheEndSessionDialog() {
        val healer = TestBackend.logIn(server, "11938000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Palm reading", "live_type" to "22",
            "scheduled_time" to "1900000000"), healer)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healer)
        val client = TestBackend.logIn(server, "11938000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = client["guid"] as String; token = client["token"] as String })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(OneOnOneActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens += it }.get()
        val fragment = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? LiveOneOnOneFragment }
        idleUntil { fragment()?.view != null }

        fragment()!!.binding.closeButton.tap()
        // The close button alone does not finish the room; it only brings up the dialog.
        assertTrue(!room.isFinishing)
        // The dialog is laid out (drawn) before the user taps it.
        shadowOf(Looper.getMainLooper()).idle()
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).single { it.text == room.getString(R.string.end_now) }.tap()
        assertTrue(room.isFinishing)
    }

    /** The healer's end-now in the host's leave dialog (endMeeting) ends the session on the server, as its end summary shows. */
    @Test fun theHealersEndNowEndsTheSession() {
        val healer = TestBackend.logIn(server, "11963000011")
        val healerToken = healer["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Rune reading", "live_type" to "22",
            "scheduled_time" to "1900000000"), healerToken)["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), healerToken)
        // Here the healer is the current user, with its numeric id set as well as its guid and
        // token, so the room is entered as the host.
        UserSession.setCurrentUser(ProfileUser().apply { this.id = (healer["id"] as Number).toInt(); guid = healer["guid"] as String; token = healerToken })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        main.getViewModel<LiveRoomViewModel>().goLiveRoom(id)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(OneOnOneActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens += it }.get()
        idleUntil { (room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? LiveOneOnOneFragment)?.view != null }

        // As host, the back press opens the host's leave dialog.
        room.onBackPressed()
        // The end-session dialog's root gives its binding (a rebind run before the dialog's window attached reads it
        // from there once it attaches: a NullPointerException in ViewDataBinding when it was missing).
        val dialogRoot = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Checked right after the dialog is shown, before the looper idles.
        assertNotNull(DataBindingUtil.getBinding<ViewDataBinding>(dialogRoot))
        // The dialog is laid out (drawn) before the user taps it.
        shadowOf(Looper.getMainLooper()).idle()
        // The button is found by its id rather than by its text.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_end_now)!!.tap()
        // Asks the backend for the session's end info with the healer's token; the call is
        // repeated on every poll.
        val status = { (TestBackend.post(server, "broadcast/end-info", mapOf("channel_id" to id), healerToken)["data"] as Map<*, *>)["status"] }
        // The end request from the tap goes out asynchronously, so the status is polled until it
        // reads "2".
        idleUntil { status() == "2" }
    }
}
