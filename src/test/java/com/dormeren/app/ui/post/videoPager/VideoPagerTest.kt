/*
 * Covers VideoPagerActivity, which opens on one video post passed as JSON in k_json and pages
 * through the posts that follow it. Posts are published to a local BackendServer through
 * TestBackend, then read back with feed/search to choose the opened post and compute the expected
 * pages. The first test compares the pager's models with the feed entries after the opened one.
 * The second test binds a page and taps its heart, author avatar and comment button, checking the
 * like count, the server's like_count, the started profile activity and the comments sheet's
 * parentId. Waits poll the main looper against a 30-second wall clock.
 */
package com.dormeren.app.ui.post.videoPager

import com.dormeren.app.tap
import com.dormeren.app.ui.post.uploadPng
import android.content.Intent
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.healer.PublicProfileActivity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.PostItemBinding
import app.post.story.VisiblePost
import app.format.JsonUtils
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.utils.models
import com.google.gson.Gson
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A video post opened from the community feed pages on through the posts that follow it (feed/search with the post as cursor). */
@RunWith(RobolectricTestRunner::class)
class VideoPagerTest {
    companion object {
        /**
         * Started once for the class; app.baseUrl must be set before any App start builds its API
         * client.
         */
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Clears Koin and the signed-in session so each test signs in from an empty state; the final
     * idle runs teardown work that was posted.
     */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each round drains the main looper and sleeps 20 ms so network threads can deliver; the last
     * assert re-checks the condition, so a late success still passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun openedVideoPagesOnToTheFollowingPosts() {
        val me = TestBackend.logIn(server, "11999995561")
        // Only the author's token is needed, to publish the posts.
        val author = TestBackend.logIn(server, "11999995562")["token"] as String
        for (content in listOf("Moon water", "Crystal grid", "Tarot spread"))
            TestBackend.post(server, "feed/publish", mapOf("content" to content, "video_url" to "https://cdn.example/$content.mp4"), author)
        // An empty feed/search returns the feed list that the pager's cursor paging is checked
        // against.
        val feed = (TestBackend.post(server, "feed/search", emptyMap(), me["token"] as String)["data"] as Map<*, *>)["list"] as List<*>
        // Opening the second entry leaves posts both before and after it. With three posts the
        // pager should hold only the entry at index 2.
        val opened = feed[1]
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // as HomeCommunityAction opens a video post
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPagerActivity::class.java)
            .putExtra("k_json", JsonUtils.toJson(JsonUtils.getGson().fromJson(Gson().toJson(opened), Post::class.java)))
        val activity = Robolectric.buildActivity(VideoPagerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoPageListFragment") as VideoPageListFragment
        // The models are set only after the feed/search reply arrives.
        idleUntil { fragment.binding.recyclerView.models != null }
        // Everything after the opened post, in feed order: drop(2) skips the opened entry at index
        // 1 and the one before it.
        val expected = feed.drop(2).map { (it as Map<*, *>)["content"] }
        assertEquals(expected, fragment.binding.recyclerView.models!!.map { (it as VisiblePost).post.content })
        activity.finish()
    }

    /** The pager's page shows its post: the text, the author, the video's surface and cover; its heart likes the post (feed/like). */
    @Test fun aVideoPageShowsItsPostAndItsHeartLikesIt() {
        val me = TestBackend.logIn(server, "11999995563")
        val author = TestBackend.logIn(server, "11999995564")["token"] as String
        // uploadPng stores an image on the server and returns the value used as the post's
        // cover_image.
        val cover = server.uploadPng("bath.png")
        TestBackend.post(server, "feed/publish", mapOf("content" to "Sound bath", "video_url" to "https://cdn.example/bath.mp4", "cover_image" to cover), author)
        TestBackend.post(server, "feed/publish", mapOf("content" to "Candle magic", "video_url" to "https://cdn.example/candle.mp4"), author)
        // A lambda, so each call asks the server again; the like check below needs fresh data.
        val feed = { (TestBackend.post(server, "feed/search", emptyMap(), me["token"] as String)["data"] as Map<*, *>)["list"] as List<*> }
        // Opening the later-published post makes Sound bath the first page.
        val opened = feed().first { (it as Map<*, *>)["content"] == "Candle magic" }
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // as HomeCommunityAction opens a video post; the first page is the post that follows it
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPagerActivity::class.java)
            .putExtra("k_json", JsonUtils.toJson(JsonUtils.getGson().fromJson(Gson().toJson(opened), Post::class.java)))
        val screen = Robolectric.buildActivity(VideoPagerActivity::class.java, intent).setup()
        val fragment = screen.get().supportFragmentManager.findFragmentByTag("VideoPageListFragment") as VideoPageListFragment
        val list = fragment.binding.recyclerView
        // Pages are bound after the paging reply, so the wait is for the first child to exist.
        idleUntil { list.childCount > 0 }
        val page = DataBindingUtil.getBinding<PostItemBinding>(list.getChildAt(0))!!
        val sound = feed().map { it as Map<*, *> }.single { it["content"] == "Sound bath" }
        assertEquals("Sound bath", page.captionText.text.toString())
        // In this layout timeText shows the author's username from the post's user_info.
        assertEquals((sound["user_info"] as Map<*, *>)["username"], page.timeText.text.toString())
        // The video's surface, and its cover over it, loaded from the post's cover image.
        val surface = page.videoView.findViewById<SurfaceView>(R.id.surfaceView)!!
        // The surface's parent holds the cover ImageView at index 1; it has a drawable once the
        // cover image has loaded.
        idleUntil { ((surface.parent as ViewGroup).getChildAt(1) as ImageView).drawable != null }
        // The page that snapped into place is the selected one: its player takes the video.
        idleUntil { page.videoView.viewIsVisible.get() }

        // The heart likes the post: the count shows and the server keeps the like.
        page.moreImage.tap()
        idleUntil { page.likeCountText.text.toString() == "1" }
        // JSON numbers in these untyped maps are compared as the double 1.0, not the integer 1.
        idleUntil { feed().map { it as Map<*, *> }.single { it["content"] == "Sound bath" }["like_count"] == 1.0 }

        // The author's avatar opens the author's profile; the comment button opens the post's comments sheet.
        page.verifiedIcon.tap()
        // The avatar's tap only starts PublicProfileActivity, so the test reads the started intent
        // and does not build that activity.
        assertEquals(PublicProfileActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        page.root.findViewById<View>(R.id.comments)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The comments sheet is added to the list fragment's child fragment manager and must point
        // at the liked post's feed_id.
        assertEquals(sound["feed_id"], fragment.childFragmentManager.fragments.filterIsInstance<PostCommentsDialog>().single().parentId)
        screen.pause().stop().destroy()
        // Drains the work posted by destroying the screen before teardown stops Koin.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
