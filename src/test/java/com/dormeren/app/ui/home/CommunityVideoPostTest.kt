/*
 * Tests the community tab of MainActivity against a local backend: hashtag chips, a banner strip,
 * video posts, and a like on a post deleted on the server. Each test publishes posts as one
 * account, signs in as another, and opens the community tab through openCommunityTab. communityRow
 * then waits until the grid shows the row bound to a given post. shown reads the pager's current
 * fragment, and idleUntil drives the main looper until a condition holds or 30 seconds pass.
 */
package com.dormeren.app.ui.home

import com.dormeren.app.tap
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommunityPostGridBinding
import com.dormeren.app.ui.post.TagPostListActivity
import com.dormeren.app.ui.post.uploadPng
import org.robolectric.RuntimeEnvironment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.MainTabBinding
import app.databinding.PostItemBinding
import app.databinding.ProgressCardBinding
import app.format.ToastUtils
import app.post.story.VisiblePost
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.videoPager.VideoPagerActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.BindingAdapter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A video post another user published shows as a row of the community feed, opens the video pager, and its player row (item_sort_video) binds it. */
@RunWith(RobolectricTestRunner::class)
class CommunityVideoPostTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun stopApp() {
        // The session is cleared and its queued work run before Koin stops, since that work may
        // still need Koin.
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.mainViewPager.currentItem)?.takeIf { it.isResumed }

    /** The community tab's grid row of the post with [content], once it is laid out. */
    private fun communityRow(activity: MainActivity, content: String): BindingAdapter.BindingViewHolder {
        var row: BindingAdapter.BindingViewHolder? = null
        // Only laid-out children are searched, so the loop waits until the post's row is both
        // loaded and bound.
        idleUntil {
            val list = (shown(activity) as? HomeCommunityFragment)?.binding?.mediaList
            row = list?.let { l ->
                (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) as BindingAdapter.BindingViewHolder }
                    .firstOrNull { (it._data as? Post)?.content == content }
            }
            row != null
        }
        return row!!
    }

    /** Signs [phone] in and opens MainActivity's community tab. */
    private fun openCommunityTab(phone: String): org.robolectric.android.controller.ActivityController<MainActivity> {
        val me = TestBackend.logIn(backend, phone)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        // The bottom bar's first child holds the tab binding; its community icon switches the
        // pager to that tab.
        DataBindingUtil.getBinding<MainTabBinding>(controller.get().binding.mainBottomNavigationBar.getChildAt(0))!!.communityIcon.tap()
        return controller
    }

    /** A hashtag chip on the community tab (itemHashTag) opens the tag's posts (TagPostListActivity), listing the posts under that tag. */
    @Test fun aHashtagChipOpensTheListOfTheTagsPosts() {
        val author = TestBackend.logIn(backend, "11961000005")["token"] as String
        // Two posts share the tag "moon" and a third has none. The tag list must show exactly the
        // first two.
        for (content in listOf("Full moon bath", "New moon intentions"))
            TestBackend.post(backend, "feed/publish", mapOf("content" to content, "hashtag_text" to "moon"), author)
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Sage bundle"), author)
        val controller = openCommunityTab("11961000006")
        val activity = controller.get()
        // Looked up anew each time, because the tag row may be rebuilt after loading.
        val chip = { activity.findViewById<RecyclerView>(R.id.recommendTagList)?.allViews?.filterIsInstance<TextView>()?.firstOrNull { it.text.toString() == "#moon" } }
        idleUntil { chip() != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Empties the activities recorded so far, so the next one read comes from the chip tap.
        while (app.nextStartedActivity != null) continue
        chip()!!.tap()
        val intent = app.nextStartedActivity
        assertEquals(TagPostListActivity::class.java.name, intent.component!!.className)

        val tagScreen = Robolectric.buildActivity(TagPostListActivity::class.java, intent).setup()
        val list = tagScreen.get().binding.listView
        // A set of captions makes the check independent of row order.
        val captions = { (0 until list.childCount).map { DataBindingUtil.getBinding<CommunityPostGridBinding>(list.getChildAt(it))!!.caption.text.toString() }.toSet() }
        idleUntil { captions().size == 2 }
        assertEquals(setOf("Full moon bath", "New moon intentions"), captions())
        // isShown requires the row and all of its parents to be visible.
        assertTrue(list.getChildAt(0).isShown)
        tagScreen.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    /** A banner served on the community tab (app/community-banner) takes a strip at the top; the posts show under it on the first screen. */
    @Test fun aCommunityBannerTakesAStripAboveThePosts() {
        backend.addCommunityBanner(backend.uploadPng("solstice-banner.png"))
        val author = TestBackend.logIn(backend, "11961000007")["token"] as String
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Solstice fire"), author)
        val controller = openCommunityTab("11961000008")
        val activity = controller.get()
        // The exact-class test skips ImageView subclasses, and only an image that has loaded a
        // drawable counts.
        val banner = { activity.window.decorView.allViews.firstOrNull { it.javaClass == ImageView::class.java && (it as ImageView).drawable != null } }
        idleUntil { banner() != null }
        // The banner is a strip: at least 1 pixel high and no taller than half its width. For
        // example, a width of 1080 allows heights from 1 to 540.
        assertTrue("banner ${banner()!!.width}x${banner()!!.height}", banner()!!.height in 1..banner()!!.width / 2)
        // The post's row lies on the screen, under the banner.
        val row = communityRow(activity, "Solstice fire").itemView
        val rowAt = IntArray(2).also(row::getLocationInWindow)
        val bannerAt = IntArray(2).also(banner()!!::getLocationInWindow)
        // The row's top must lie at or below the banner's bottom edge and still inside the
        // window's height.
        assertTrue(rowAt[1] >= bannerAt[1] + banner()!!.height && rowAt[1] < activity.window.decorView.height)
        controller.pause().stop().destroy()
    }

    @Test fun videoPostRowShowsInTheFeedAndOpensThePlayer() {
        val author = TestBackend.logIn(backend, "11961000001")["token"] as String
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Eclipse ritual", "video_url" to "https://cdn.example/eclipse.mp4"), author)
        val controller = openCommunityTab("11961000002")
        val activity = controller.get()

        // The post's row in the community grid.
        val row = communityRow(activity, "Eclipse ritual")
        val post = row._data as Post

        // A tap on a video post opens the video pager with it.
        row.itemView.tap()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPagerActivity::class.java.name, intent.component!!.className)

        // The pager's player row binds the post: its caption, and the VideoPlayerView's own surface binding.
        val item = DataBindingUtil.inflate<PostItemBinding>(LayoutInflater.from(activity), R.layout.item_sort_video, null, false)
        item.setMediaModel(VisiblePost(post))
        item.executePendingBindings()
        assertEquals("Eclipse ritual", item.captionText.fullText)
        // The video view's first child must carry its own ProgressCardBinding, showing that its
        // inner binding was inflated.
        assertNotNull(DataBindingUtil.getBinding<ProgressCardBinding>(item.videoView.getChildAt(0)))
        controller.pause().stop().destroy()
    }

    /** A post deleted on the server while shown: a tap on its heart gets 404, shows the server's message and undoes the heart (a ClassCastException in LikePostCallback before). */
    @Test fun aLikeOnAPostDeletedMeanwhileShowsTheErrorAndUndoesTheHeart() {
        val author = TestBackend.logIn(backend, "11961000003")["token"] as String
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Waning moon"), author)
        val controller = openCommunityTab("11961000004")
        val activity = controller.get()
        val row = communityRow(activity, "Waning moon")
        val post = row._data as Post
        // The post is deleted after its row is bound, so the heart acts on a post the server no
        // longer has.
        TestBackend.post(backend, "feed/delete", mapOf("feed_id" to post.postId!!), author)

        row.itemView.findViewById<android.view.View>(R.id.switchLike)!!.tap()
        // The lazy is read only if already initialized, so checking for a toast never creates the
        // toast holder.
        val toast = { ToastUtils.toastLazy.takeIf { it.isInitialized() }?.value?.toastMessage?.text?.toString() }
        idleUntil { toast() == "Post not found" }
        // The heart is undone on the post object itself after the 404.
        assertFalse(post.liked)
        controller.pause().stop().destroy()
    }
}
