/*
 * A fan sends the signed-in user a gift through the test backend. The rank list is then opened the
 * way the app does, by NavigationActions on a bare host activity, and RankListActivity is built
 * from the recorded intent. The list's BRV models and its laid-out row are checked for that user.
 * RankRuleActivity is built on its own to check the first reward.
 */
package com.dormeren.app.feat.rank

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.NavigationActions
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.rank.entity.RankUser
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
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

/** The rank list opened through NavigationActions ranks and draws the user a gift was sent to; the rule screen shows the rewards. */
@RunWith(RobolectricTestRunner::class)
class RankScreensTest {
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done, advancing the looper clock and real time by 20 ms a round, and asserts once 30 s
     * of real time have passed.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun rankListShowsGiftReceiverAndRulesShowRewards() {
        val me = TestBackend.logIn(server, "11999991212")
        val fan = TestBackend.logIn(server, "11999993434")
        TestBackend.post(server, "task/finish-task", mapOf("task_id" to "2"), fan["token"] as String)
        // The gift goes from the fan to me, so the list should then hold only me.
        TestBackend.post(server, "gift/buy", mapOf("gift_id" to "g1", "to_user_id" to me["guid"] as String), fan["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host only starts the list screen, and its intent is taken back from the shadow.
        NavigationActions(host, 20).invoke()
        val intent = shadowOf(host).nextStartedActivity
        val list = Robolectric.buildActivity(RankListActivity::class.java, intent).setup().get()
        // models is null before an adapter is set, and == true counts that as not done.
        idleUntil { list.binding.rankList.models?.isNotEmpty() == true }
        val rows = list.binding.rankList.models!!.map { it as RankUser }
        // Only the receiver is ranked, in first place, with coinCount as the string 10.0.
        assertEquals(listOf(me["guid"]), rows.map { it.guid })
        assertEquals(1, rows[0].ranking)
        assertEquals("10.0", rows[0].coinCount)
        // The row is on screen with its user's name (the list had no layout manager and sat below the screen, its row layout bound nothing).
        idleUntil { list.binding.rankList.childCount == 1 }
        assertTrue(list.binding.rankList.getChildAt(0).getGlobalVisibleRect(android.graphics.Rect()))
        // The row's TextViews hold the rank, the user's name and the count.
        assertTrue(texts(list.binding.rankList.getChildAt(0)).containsAll(listOf("1", rows[0].username, "10.0")))

        val rule = Robolectric.buildActivity(RankRuleActivity::class.java).setup().get()
        // The title is set asynchronously, so the test waits for it.
        idleUntil { rule.binding.title.text.toString() == "1st" }
        assertEquals("500 stars", rule.binding.firstRewardSubtitle.text.toString())
        // The rewards lie on the screen (a bare title bar took the whole screen above them).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(rule.binding.title.getGlobalVisibleRect(android.graphics.Rect()))
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
