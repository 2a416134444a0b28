/*
 * Checks FollowActivity's two tabs against the real BackendServer. followersAndFollowingTabs gives
 * a user one follower and one followed account. Through shownOn it opens a fresh FollowActivity
 * per tab and reads the guids its list fragment holds. aRowOpensTheUsersProfile taps the first row
 * and checks the profile intent. Follows are made straight on the server with follow/operation,
 * and the @After hook resets Koin and the session.
 */
package com.dormeren.app.ui.profile

import com.dormeren.app.tap
import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.ui.profile.entity.SimpleUser
import follow.FollowIntents
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The follow screen opened on either tab lists that side of the user's follows. */
@RunWith(RobolectricTestRunner::class)
class FollowListsTest {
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
     * Polls up to 30 s, idling the main looper and sleeping 20 ms per round so the list's network
     * load can finish.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** The guids the list shown on [type]'s tab holds once loaded. */
    private fun shownOn(type: Int, guid: String): List<String> {
        // type is also the index in the fragment tag, f0 or f1, read below.
        val intent = FollowIntents.createFollowIntent(type, RuntimeEnvironment.getApplication(), guid, "me")
        val activity = Robolectric.buildActivity(FollowActivity::class.java, intent).setup().get()
        var list: FollowListFragment? = null
        // The fragment is looked up again each round, since it may not exist yet. The wait ends
        // once it holds at least one item, so an empty list times out.
        idleUntil {
            list = activity.supportFragmentManager.findFragmentByTag("f$type") as FollowListFragment?
            list?.items?.isNotEmpty() == true
        }
        // Items are cast to SimpleUser; any other item type fails here.
        return list!!.items.map { (it as SimpleUser).guid }
    }

    @Test fun followersAndFollowingTabs() {
        val me = TestBackend.logIn(server, "11999995555")
        val fan = TestBackend.logIn(server, "11999996666")
        val idol = TestBackend.logIn(server, "11999997777")
        val myId = me["guid"] as String
        // fan follows me with action 1, so me has one follower; the next line makes me follow
        // idol.
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to myId, "action" to "1"), fan["token"] as String)
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to idol["guid"] as String, "action" to "1"), me["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = myId; token = me["token"] as String })

        assertEquals(listOf(fan["guid"]), shownOn(0, myId))
        assertEquals(listOf(idol["guid"]), shownOn(1, myId))
    }

    /** A row of the list (FollowListLambda's item type and click) opens that user's public profile. */
    @Test fun aRowOpensTheUsersProfile() {
        val me = TestBackend.logIn(server, "11999995588")
        val fan = TestBackend.logIn(server, "11999996688")
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to me["guid"] as String, "action" to "1"), fan["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        val intent = FollowIntents.createFollowIntent(0, RuntimeEnvironment.getApplication(), me["guid"] as String, "me")
        val activity = Robolectric.buildActivity(FollowActivity::class.java, intent).setup().get()
        // Looked up on every call, since the fragment may not be added yet.
        val list = { activity.supportFragmentManager.findFragmentByTag("f0") as FollowListFragment? }
        // Gives the first row 20 s to be laid out; idleFor advances the looper clock as well as
        // running queued work.
        val end = System.currentTimeMillis() + 20_000
        while (list()?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Row 0 is the only follower, fan.
        list()!!.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PublicProfileActivity::class.java.name, started.component!!.className)
        // The profile intent carries the tapped user's guid as k_guid.
        assertEquals(fan["guid"], started.getStringExtra("k_guid"))
    }
}
