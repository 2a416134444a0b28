/*
 * Runs MainActivity under Robolectric against a backend server and checks its live tab. Each test
 * sets up lives on the server as a host, puts a logged-in account straight into UserSession,
 * builds MainActivity and taps the live tab in the bottom bar's first child. The tab's fragment is
 * found in the fragment manager by the tag "f" plus the pager's current item, and its view model's
 * liveItems give the channel ids it lists. idleUntil alternates looper time with real time, so
 * that server answers can arrive while posted work runs.
 */
package com.dormeren.app.ui.home.v2.live

import com.dormeren.app.tap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.MainTabBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeClick
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From MainActivity's live tab: the home live list shows the live a host started, and not one that has ended; pulled
 * down, it shows the lives as they stand then.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLiveTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Drains what the session changes posted, so that none of it runs in a later test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        // The deadline is 30 s of wall-clock time, not looper time.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // 20 ms of looper time lets delayed posts run, and the 20 ms sleep gives background
            // threads real time to finish their requests.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // done is checked once more after the loop, so a condition first met on the last round
        // still passes.
        assertTrue("timed out", done())
    }

    /** The host creates a live and starts (st 1) or ends (st 2 after 1) it; returns its channel id. */
    private fun live(token: String, title: String, ended: Boolean): String {
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to title, "scheduled_time" to "1900000000"), token)
            ["data"] as Map<*, *>)["channel_id"] as String
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "1"), token)
        // st 2 is sent only after st 1, so an ended live has always been started first.
        if (ended) TestBackend.post(server, "broadcast/status", mapOf("channel_id" to id, "st" to "2"), token)
        return id
    }

    @Test fun liveTabListsTheStartedLiveButNotTheEndedOne() {
        // logIn returns a map with guid and token, and the host needs only its token.
        val host = TestBackend.logIn(server, "11914000001")["token"] as String
        val started = live(host, "Full moon live", ended = false)
        val ended = live(host, "Yesterday's live", ended = true)
        val viewer = TestBackend.logIn(server, "11914000002")
        // Signs the viewer in by setting UserSession's current user, with only guid and token
        // filled.
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The bottom bar's first child is bound to MainTabBinding, and tapping its live tab
        // switches the pager to the live page.
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.liveTabView.tap()
        // Read anew on each call: before the fragment or its view model exists, the list is empty.
        val rows = {
            val tab = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.mainViewPager.currentItem) as? HomeLiveFragment
            tab?.viewModel?.liveItems?.map { (it as SimpleBroadcast).channelId }.orEmpty()
        }
        idleUntil { started in rows() }
        // Checked on the same load in which the started live appeared.
        assertTrue(ended !in rows())
        controller.pause().stop().destroy()
    }

    /** A host's own live that has not started opens its group-session detail from its row (BroadcastClickAction), not the room. */
    @Test fun hostsOwnUpcomingLiveOpensItsDetail() {
        val host = TestBackend.logIn(server, "11914000003")
        // The live gets no status call, so it stays upcoming, and its viewer is its own host.
        val id = (TestBackend.post(server, "broadcast/create", mapOf("channel_title" to "Tomorrow's circle", "scheduled_time" to "1900000000"),
            host["token"] as String)["data"] as Map<*, *>)["channel_id"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = host["guid"] as String; token = host["token"] as String })

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.liveTabView.tap()
        // Retries until the tab's view exists and composeClick returns true for the row titled
        // "Tomorrow's circle".
        idleUntil {
            val tab = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.mainViewPager.currentItem) as? HomeLiveFragment
            tab?.view != null && composeClick(tab.requireView(), "Tomorrow's circle")
        }
        // Robolectric records the started intent instead of launching the activity.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GroupSessionDetailActivity::class.java.name, opened.component!!.className)
        // kChannelId carries the id of the live created above.
        assertEquals(id, opened.getStringExtra("kChannelId"))
        controller.pause().stop().destroy()
    }

    /** The user drags the list down from its top (touch events on the tab's Compose view), as a pull to refresh. */
    private fun pullDown(view: View) {
        // Starts at the horizontal middle, 10 px from the top, so the drag begins at the list's
        // top.
        val x = view.width / 2f
        val down = SystemClock.uptimeMillis()
        // Every event uses down as its down time, so together they form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // 20 moves of 20 px each, about 16 ms apart, reach 10 + 20 × 20 = 410, where the finger
        // lifts.
        for (step in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 10f + step * 20, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 410f, 0))
    }

    @Test fun pullingTheListDownShowsTheLivesAsTheyStandNow() {
        val host = TestBackend.logIn(server, "11914000004")["token"] as String
        val first = live(host, "Morning live", ended = false)
        val viewer = TestBackend.logIn(server, "11914000005")
        UserSession.setCurrentUser(ProfileUser().apply { guid = viewer["guid"] as String; token = viewer["token"] as String })

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.liveTabView.tap()
        val tab = { activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.mainViewPager.currentItem) as? HomeLiveFragment }
        val rows = { tab()?.viewModel?.liveItems?.map { (it as SimpleBroadcast).channelId }.orEmpty() }
        idleUntil { first in rows() }

        // The first live ends and another starts while the list is shown.
        TestBackend.post(server, "broadcast/status", mapOf("channel_id" to first, "st" to "2"), host)
        // This second live starts after the list has loaded.
        val second = live(host, "Evening live", ended = false)
        // The drag is sent to the tab's root view.
        pullDown(tab()!!.requireView())
        // Both changes must show in the same reading of the list.
        idleUntil { second in rows() && first !in rows() }
        // Takes the activity down its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
