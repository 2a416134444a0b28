/*
 * Checks that favouriting a post through the same calls the feed item's star makes puts it on the
 * favourites' Posts tab, and that a second star removes it. The post is loaded through
 * PostCommentViewModel from Koin. The star lambda flips the post locally and launches the
 * favourite request, then sends the result to PostActionCallback or to CallbackDispatcher. The
 * server is polled until it lists the favourite, and then the Posts tab is opened from
 * MenuActivity. After un-starring, the fragment's favoriteStates must record the change before a
 * pause and resume leave the list empty.
 */
package com.dormeren.app.ui.profile

import com.dormeren.app.tap
import android.os.Looper
import app.flow3.PostCommentViewModel
import app.flow3.toggleFavoriteCoroutine
import app.giftcard.ui.CallbackDispatcher
import app.network.SuccessResult
import app.viewmodel.PostActionCallback
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.entity.PostCommentsRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A post favorited through the feed item's star action is listed on the favourites' Posts tab; un-starring it takes it off. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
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
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the clock too: the list's binding rebinds on the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun starredPostIsListedAndUnstarringTakesItOff() {
        val author = TestBackend.logIn(server, "11987000001")["token"] as String
        val postId = (TestBackend.post(server, "feed/publish", mapOf("content" to "Saturn return notes"), author)["data"] as Map<*, *>)["feed_id"] as String
        val me = TestBackend.logIn(server, "11987000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // The feed item's star (PostItemBinding.onSelected(3), as item_sort_video's star runs it): the post flips,
        // the favourite call runs, and a success is posted
        // to the favourite listeners.
        val comments = get<PostCommentViewModel>(PostCommentViewModel::class.java)
        // requestComments suspends; runBlocking waits for it, so postLiveData holds the post on
        // the next line.
        runBlocking { comments.requestComments(PostCommentsRequest(postId, null)) }
        val post: Post = comments.postLiveData.value!!
        // Each call flips the post's favourite status, so the first call favourites the post and
        // the second takes it back.
        val star = {
            post.switchFavoriteStatus()
            comments.launchRequest({ toggleFavoriteCoroutine(comments, post) }, {
                // A success goes to PostActionCallback; any other result goes to
                // CallbackDispatcher with the same post and view model.
                if (it is SuccessResult) PostActionCallback(post, 1).invoke(it) else CallbackDispatcher(post, comments, 14).invoke(it)
            })
        }
        star()
        // Waits on the server's own list, so the screen below is opened only after the favourite
        // is stored.
        idleUntil { TestBackend.post(server, "favorites/mylist", mapOf(), me["token"] as String).let { ((it["data"] as Map<*, *>)["list"] as List<*>).isNotEmpty() } }

        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup()
        val menu = menuController.get()
        menu.binding.profileItem7.tap()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().visible()
        // Tab 1 is the Posts tab.
        controller.get().binding.tabLayout.getTabAt(1)!!.select()
        val posts = { controller.get().supportFragmentManager.fragments.filterIsInstance<FavoritePostsFragment>().firstOrNull { it.isResumed } }
        idleUntil { !posts()?.binding?.recyclerView?.models.isNullOrEmpty() }
        assertEquals(listOf(postId), posts()!!.binding.recyclerView.models!!.map { (it as Post).postId })

        // Un-starring in the feed, then coming back to the list.
        star()
        // Waits until favoriteStates records the post as no longer favoured, which shows the
        // result has reached the fragment.
        idleUntil { posts()!!.favoriteStates[postId] == false }
        // The list is read after the activity, and with it the fragment, has been paused and
        // resumed again.
        controller.pause().resume()
        assertTrue(posts()!!.binding.recyclerView.models.isNullOrEmpty())
        // Destroys both activities so their queued work doesn't run in the next test.
        controller.pause().stop().destroy()
        menuController.pause().stop().destroy()
    }
}
