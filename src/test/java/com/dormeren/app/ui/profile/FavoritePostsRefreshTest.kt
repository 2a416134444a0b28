/*
 * Checks that refreshing the favourite posts list replaces its post in place. One account
 * publishes a post, a second favourites it on the server, and FavoritesActivity is opened on the
 * Posts tab for the second. An adapter observer then records each notification the refresh causes.
 * The test expects a single change at position 0, with no insert or remove, once a new Post object
 * with the same id has replaced the old one.
 */
package com.dormeren.app.ui.profile

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.Post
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

/** Pulling the favourite posts list to refresh updates the listed posts' rows in place (the post grid's differ matches them by post id). */
@RunWith(RobolectricTestRunner::class)
class FavoritePostsRefreshTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun refreshUpdatesTheFavouriteRowsInPlace() {
        // The author's account exists only to publish the post; its token is all that is kept.
        val author = TestBackend.logIn(server, "11962000001")["token"] as String
        val postId = (TestBackend.post(server, "feed/publish", mapOf("content" to "Venus in Pisces"), author)["data"] as Map<*, *>)["feed_id"] as String
        val me = TestBackend.logIn(server, "11962000002")
        // The favourite is made on the server directly, so the list holds exactly one post when it
        // first loads.
        TestBackend.post(server, "favorites/add", mapOf("feed_id" to postId), me["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val controller = Robolectric.buildActivity(FavoritesActivity::class.java).setup().visible()
        // Tab 1 is the Posts tab, which hosts FavoritePostsFragment.
        controller.get().binding.tabLayout.getTabAt(1)!!.select()
        val posts = { controller.get().supportFragmentManager.fragments.filterIsInstance<FavoritePostsFragment>().firstOrNull { it.isResumed } }
        idleUntil { !posts()?.binding?.recyclerView?.models.isNullOrEmpty() }
        val list = posts()!!.binding.recyclerView
        // Kept so the refreshed model can be told from the first one by identity.
        val first = list.models!!.single() as Post

        val changes = mutableListOf<String>()
        // The three-argument onItemRangeChanged also receives plain range changes, since
        // RecyclerView routes them through it with a null payload; moves are not recorded.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes += "all" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { changes += "changed $start" }
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "inserted $start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "removed $start" }
        })
        posts()!!.binding.refreshLayout.refreshing()
        // The list must hold one Post that is a different object than before, so the reload has
        // been applied and not merely started.
        idleUntil { list.models?.singleOrNull().let { it is Post && it !== first } }
        assertEquals(postId, (list.models!!.single() as Post).postId)
        // A single change at 0 means the differ matched old and new by post id and reported a
        // content change rather than a remove plus an insert.
        assertEquals(listOf("changed 0"), changes)
        // Destroys the activity so its list work doesn't run into the next test.
        controller.pause().stop().destroy()
    }
}
