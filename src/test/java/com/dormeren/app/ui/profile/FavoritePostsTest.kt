package com.dormeren.app.ui.profile

import android.os.Looper
import android.view.View
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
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

/** Favourites from the menu: the posts tab lists the posts the user saved, and a row's like reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FavoritePostsTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue("timed out", done())
    }

    private fun likeCount(postId: String, token: String) =
        (((TestBackend.post(server, "feed/peek", mapOf("feed_id" to postId), token)["data"] as Map<*, *>)["list"] as List<*>)[0] as Map<*, *>)["like_count"]

    @Test fun postsTabListsSavedPostAndItsLikeReachesServer() {
        val author = TestBackend.logIn(server, "11981000003")["token"] as String
        val postId = (TestBackend.post(server, "feed/publish", mapOf("content" to "Moon in Pisces"), author)["data"] as Map<*, *>)["feed_id"] as String
        val login = TestBackend.logIn(server, "11981000004")
        val token = login["token"] as String
        TestBackend.post(server, "favorites/add", mapOf("feed_id" to postId), token)
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem7.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, intent.component!!.className)
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().visible().get()
        favorites.binding.vpContent.currentItem = 1

        val list = { favorites.supportFragmentManager.fragments.filterIsInstance<FavoritePostsFragment>().firstOrNull { it.view != null }?.binding?.recyclerView }
        val end = System.currentTimeMillis() + 10_000
        while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val rv = list()
        assertEquals("saved posts listed; fragments=${favorites.supportFragmentManager.fragments.map { it.javaClass.simpleName to (it.view != null) }}", 1, rv?.adapter?.itemCount)
        val adapter = rv!!.adapter!!
        val holder = rv.findViewHolderForAdapterPosition(0) ?: adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        holder.itemView.findViewById<View>(R.id.switchLike)!!.performClick()

        idleUntil { (likeCount(postId, token) as Number).toInt() == 1 }
        favorites.finish()
    }
}
