/*
 * Runs a viewer's path from the main screen into a video room and checks that the room's audience
 * sheet lists exactly the viewers the test backend holds for the channel. The companion starts
 * that backend once per class and publishes its URL before any App starts. Each test drives the
 * main looper with idleUntil while HTTP work runs on other threads, and it records every activity
 * it builds in screens so stopApp can tear them down. The host's live is created and started over
 * HTTP, and the activities then load it through the app's own code.
 */
package com.dormeren.app.ui.live

import com.dormeren.app.tap
import android.Manifest
import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.App
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.videoLive.VideoLiveActivity
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import com.dormeren.app.ui.profile.entity.Audience
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.BindingAdapter
import java.time.Duration
import live.LiveBroadcastViewModel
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
 * In a video room: the room's audience button (VideoLiveStateClickListener kind 2) opens AudienceListDialog,
 * which lists the viewers the backend keeps for the room's channel.
 */
@RunWith(RobolectricTestRunner::class)
class AudienceListTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // The URL is read from the server only after it has started, so the port is never
            // fixed in this test.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Every activity controller built in a test, in the order built, so teardown can destroy them
     * in reverse.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Finishing rooms take their RTC listener off the engine's shared list; App.onCreate's startKoin runs once per process. */
    @After fun stopApp() {
        // The room is destroyed before the main screen because the list is reversed; finish()
        // comes first so the activity is finishing when its lifecycle runs down.
        screens.reversed().forEach { it.get().finish(); it.pause().stop().destroy() }
        stopKoin()
        // Signing out and clearing storage stop the next test in this process from starting with
        // this test's user.
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Runs the main-thread work that the teardown posted before the next test builds its App.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 30 s of wall time. Each round advances the main looper by 20 ms and sleeps
     * 20 ms so network threads can answer. The final assert fails the test on a timeout instead of
     * letting it go on with a false condition.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun theAudienceButtonListsTheRoomsViewers() {
        // The test itself never posts broadcast/enter for the signed-in viewer, so that viewer can
        // be on the list only because the app entered it when the room opened.
        val host = TestBackend.logIn(server, "11948000001")["token"] as String
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "New moon live", "scheduled_time" to "1900000000"), host)
            ["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), host)
        val other = TestBackend.logIn(server, "11948000003")
        TestBackend.post(server, "broadcast/enter", mapOf("channel_id" to id, "source_page" to "home"), other["token"] as String)
        val viewer = TestBackend.logIn(server, "11948000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        // With the safe calls, a null App.c opens no room, and the wait that follows then fails
        // with "timed out".
        App.c?.get()?.getViewModel<LiveBroadcastViewModel>()?.goLiveRoom(id)
        // peek does not consume the started intent, so nextStartedActivity below still gets it.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Granted before the room is built, so its setup already finds camera and microphone
        // allowed.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Robolectric.buildActivity(VideoLiveActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens += it }.get()
        // A lambda, so each poll looks the fragment up again; it may not be added yet.
        val state = { room.supportFragmentManager.findFragmentByTag(room.fragmentTag) as? VideoLiveStateFragment }
        idleUntil { state()?.binding?.broadcast != null }

        state()!!.binding.giftPanel.tap()
        val sheet = room.supportFragmentManager.findFragmentByTag("AudienceListDialog") as AudienceListDialog
        // A set, so order does not count; orEmpty turns a null model list into an empty set until
        // data arrives.
        val guids = { (sheet.binding.audienceList.adapter as BindingAdapter).models.orEmpty().map { (it as Audience).guid }.toSet() }
        idleUntil { guids().size == 2 }
        assertEquals(setOf(viewer["guid"], other["guid"]), guids())
        // dismissNow removes the sheet at once, before teardown finishes the room under it.
        sheet.dismissNow()
    }
}
