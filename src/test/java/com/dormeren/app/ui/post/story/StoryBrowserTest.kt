/*
 * Drives the story feature end to end against a local BackendServer, with users and posts created
 * through TestBackend calls. The first test signs a user in, opens MainActivity's community tab
 * and taps a followed user's avatar. It checks the started intent and then builds
 * StoryBrowserActivity from that same intent to see the story load. Other tests open the browser
 * straight from an intent, or through the same path, to check a photo page's step bar and layout,
 * commenting through PostCommentsDialog, and video playback on the shared ExoPlayer. Every wait
 * either runs the main looper against a 30-second wall clock or advances its clock, because
 * network replies arrive off the main thread.
 */
package com.dormeren.app.ui.post.story

import com.dormeren.app.tap
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainTabBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.widgets.MultiStepProgressBar
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.PostItemBinding2
import app.databinding.StoryUserItemBinding
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.databinding.SearchListBinding5
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.entity.PostComment
import com.drake.brv.utils.models
import androidx.media3.common.Player
import app.media2.ExoPlayerHelper
import app.media2.MediaCache

/** A followed user's story avatar in the community tab opens the full-screen story browser on that user's story. */
@RunWith(RobolectricTestRunner::class)
class StoryBrowserTest {
    companion object {
        /**
         * Shared by all tests, since the server is started once for the class.
         */
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Koin is stopped and the session user and storage are cleared, so the next test's App start
     * and sign-in begin empty; the final idle runs whatever teardown posted.
     */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls on the real clock, not the looper's: each round drains the main looper and sleeps 20
     * ms so background network threads can deliver. The final assert re-checks the condition, so a
     * late success still passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** The community tab's avatar row entry of the followed user (position 0 is the "me" entry), once laid out. */
    private fun storyRow(main: MainActivity) = main.findViewById<RecyclerView>(R.id.followingRecyclerview)?.findViewHolderForAdapterPosition(1)

    /** Signs [me] in and opens MainActivity's community tab, waiting for [storyRow]: it is laid out on a later frame, so the clock moves on while waiting. */
    private fun openCommunityTab(me: Map<*, *>, end: Long = System.currentTimeMillis() + 30_000): ActivityController<MainActivity> {
        // The session must hold the token before MainActivity is built, since the tab's first
        // requests go out during setup.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        // The bottom navigation bar's first child carries the MainTabBinding whose communityIcon
        // switches to the community tab.
        DataBindingUtil.getBinding<MainTabBinding>(main.binding.mainBottomNavigationBar.getChildAt(0))!!.communityIcon.tap()
        // idleFor moves the looper clock 50 ms per round, so frame callbacks and delayed layout
        // run; it stops at the shared deadline even if the row never appears.
        while (storyRow(main) == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return mainScreen
    }

    @Test fun storyAvatarOpensTheUsersStory() {
        val me = TestBackend.logIn(server, "11999995551")
        val friend = TestBackend.logIn(server, "11999995552")
        // With action "1" the signed-in user follows the friend, which is what puts the friend's
        // avatar in the following row.
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to friend["guid"] as String, "action" to "1"), me["token"] as String)
        TestBackend.post(server, "feed/publish", mapOf("content" to "Sunrise meditation"), friend["token"] as String)
        val mainScreen = openCommunityTab(me)
        val main = mainScreen.get()
        val rv = main.findViewById<RecyclerView>(R.id.followingRecyclerview)
        // The failure message lists the list's item count, size, child count and layout state, to
        // show why the row is missing.
        assertNotNull("the followed user's avatar: ${rv?.adapter?.itemCount} ${rv?.width}x${rv?.height} ${rv?.childCount} ${rv?.isLayoutRequested} ${rv?.isAttachedToWindow}", storyRow(main))
        // The owner's name has a height and stands under the avatar (the row's second image took its room).
        val row = DataBindingUtil.getBinding<StoryUserItemBinding>(storyRow(main)!!.itemView)!!
        // Global visible rects put both views in screen coordinates, so the name's top can be
        // compared with the avatar's bottom.
        val avatarAt = android.graphics.Rect().also { row.avatarFrame.getGlobalVisibleRect(it) }
        val nameAt = android.graphics.Rect().also { row.usernameText.getGlobalVisibleRect(it) }
        assertTrue("'${row.usernameText.text}' at $nameAt, avatar at $avatarAt", row.usernameText.text.isNotBlank() &&
            row.usernameText.height > 0 && nameAt.height() == row.usernameText.height && nameAt.top >= avatarAt.bottom)
        storyRow(main)!!.itemView.tap()
        // nextStartedActivity takes the intent off the shadow's queue, so a second call would not
        // see it again.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(StoryBrowserActivity::class.java.name, intent.component!!.className)
        // The browser receives the user ids to show as a string list extra; here it holds only the
        // tapped friend.
        assertEquals(listOf(friend["guid"]), intent.getStringArrayListExtra("k_ids"))

        // Building the browser from the captured intent makes it see exactly what the avatar tap
        // produced.
        val browserScreen = Robolectric.buildActivity(StoryBrowserActivity::class.java, intent).setup()
        val browser = browserScreen.get()
        val fragment = browser.supportFragmentManager.findFragmentByTag("StoryBrowserFragment") as StoryBrowserFragment
        // Posts load asynchronously, so the wait is for the fragment's LiveData to hold at least
        // one entry.
        idleUntil { fragment.viewModel.posts.value?.isNotEmpty() == true }
        assertEquals(listOf("Sunrise meditation"), fragment.viewModel.posts.value!!.map { it.post.content })
        // Both screens are torn down in the reverse order of their creation, so nothing stays
        // attached into the next test.
        browserScreen.pause().stop().destroy()
        mainScreen.pause().stop().destroy()
    }

    /**
     * Searches depth-first: the view itself if it is a MultiStepProgressBar, otherwise the first
     * match among its children in order, or null.
     */
    private fun progressBar(view: View): MultiStepProgressBar? = view as? MultiStepProgressBar
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { progressBar(g.getChildAt(it)) } }

    /** A photo story shows as the pager's page, marked visible, so its step bar runs on its own. */
    @Test fun photoStoryPageRunsItsStepBar() {
        val me = TestBackend.logIn(server, "11999995553")
        val friend = TestBackend.logIn(server, "11999995554")
        // image_url takes a comma-separated list, so this post has three images, one step each on
        // the bar.
        TestBackend.post(server, "feed/publish", mapOf("content" to "Three views", "image_url" to "a.jpg,b.jpg,c.jpg"), friend["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // Builds the browser's intent directly with the same k_ids extra the avatar tap produces,
        // so no community tab is needed here.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoryBrowserActivity::class.java)
            .putStringArrayListExtra("k_ids", arrayListOf(friend["guid"] as String))
        // visible() attaches the window, so the page can be marked visible and its step bar can
        // start on its own.
        val browserScreen = Robolectric.buildActivity(StoryBrowserActivity::class.java, intent).setup().visible()
        val root = browserScreen.get().window.decorView
        // The page becomes visible once the step bar's autoStartAnimator is set; the bar is looked
        // up again each round because the pager may build it late.
        idleUntil { progressBar(root)?.autoStartAnimator == true }
        // The page fills the screen with its photo, and its caption and comment button lie on it, above its bottom.
        val comment = root.findViewById<View>(R.id.btAddComment)!!
        // Walks up from the comment button through its parents until one carries a
        // PostItemBinding2, which is the page that holds the button.
        val page = generateSequence(comment) { it.parent as? View }.firstNotNullOf { DataBindingUtil.getBinding<PostItemBinding2>(it) }
        // The caption is bound later than the page itself, so the test waits for the post's text.
        idleUntil { (page.bioText as TextView).text.toString() == "Three views" }
        val screen = android.graphics.Rect().also { root.getWindowVisibleDisplayFrame(it) }
        for (view in listOf(page.bioText, comment, page.leftIcon)) {
            val at = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
            // Each view must be shown, have a height, end within the root, and have its full
            // height visible, so it is not clipped at the screen's bottom.
            assertTrue("$view at $at on $screen", view.isShown && view.height > 0 && at.bottom <= root.height && at.height() == view.height)
        }
        // The leftIcon image has the same size as the page root, so the photo fills the page.
        assertEquals(page.root.width, page.leftIcon.width)
        assertEquals(page.root.height, page.leftIcon.height)
        browserScreen.pause().stop().destroy()
    }

    /**
     * Comments on a story: the page's comment button (btAddComment) opens the comments sheet (PostCommentsDialog), where a
     * typed comment is sent (ClickDispatcher 4), listed at the top of the sheet and kept by the server.
     */
    @Test fun aCommentTypedOnAStoryIsListedAndKept() {
        val me = TestBackend.logIn(server, "11999995555")
        val friend = TestBackend.logIn(server, "11999995556")
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to friend["guid"] as String, "action" to "1"), me["token"] as String)
        // feed/publish returns the new post's feed_id under data, which the comments sheet must
        // later report as its parentId.
        val postId = (TestBackend.post(server, "feed/publish", mapOf("content" to "Moon garden"), friend["token"] as String)["data"] as Map<*, *>)["feed_id"] as String
        // A single deadline covers both opening the tab and waiting for the comment button, so the
        // two waits share 30 seconds.
        val end = System.currentTimeMillis() + 30_000
        val mainScreen = openCommunityTab(me, end)
        val main = mainScreen.get()
        storyRow(main)!!.itemView.tap()
        // visible() is needed so the pager lays out its page and the comment button can be found
        // and tapped.
        val browserScreen = Robolectric.buildActivity(StoryBrowserActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible()
        val browser = browserScreen.get()
        val button = { browser.window.decorView.findViewById<View>(R.id.btAddComment) }
        // The button exists only once the first page is bound, so the loop advances the looper
        // clock until it appears or time runs out.
        while (button() == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        button()!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that exactly one comments sheet was added.
        val sheet = browser.supportFragmentManager.fragments.filterIsInstance<PostCommentsDialog>().single()
        assertEquals(postId, sheet.parentId)
        // The sheet's first page of comments must arrive before a comment is sent, so the new one
        // is not replaced by the load.
        idleUntil { sheet.viewModel.pageResult.value != null }

        val input = sheet.binding as SearchListBinding5
        input.searchInput.setText("Lovely garden")
        shadowOf(Looper.getMainLooper()).idle()
        // The binding's keyword holds the typed text once the looper has run the data-binding
        // update.
        assertEquals("Lovely garden", input.keyword)
        // In this binding the view named clearButton sends the typed comment.
        input.clearButton.tap()
        // The new comment must be the first model of the sheet's list.
        idleUntil { (input.postCommentList.models?.firstOrNull() as? PostComment)?.content == "Lovely garden" }
        // The server's comment list for the post is queried directly, to confirm the comment was
        // kept and not only shown.
        val listed = TestBackend.post(server, "feed/commentlist", mapOf("feed_id" to postId), me["token"] as String)
        assertEquals(listOf("Lovely garden"), ((listed["data"] as Map<*, *>)["list"] as List<*>).map { (it as Map<*, *>)["content"] })
        sheet.dismiss()
        browserScreen.pause().stop().destroy()
        mainScreen.pause().stop().destroy()
    }

    /** A video story: the page shown plays the story's video on the shared player, once (a story moves on to the next). */
    @Test fun aVideoStoryPlaysItsVideoOnce() {
        val me = TestBackend.logIn(server, "11999995557")
        val friend = TestBackend.logIn(server, "11999995558")
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to friend["guid"] as String, "action" to "1"), me["token"] as String)
        // The exact URL matters only as the key the player's media item is compared against,
        // through the proxy URL.
        val video = "https://cdn.example/ritual.mp4"
        TestBackend.post(server, "feed/publish", mapOf("content" to "Evening ritual", "video_url" to video), friend["token"] as String)
        val mainScreen = openCommunityTab(me)
        val main = mainScreen.get()
        storyRow(main)!!.itemView.tap()
        val browserScreen = Robolectric.buildActivity(StoryBrowserActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // the page shown is marked visible, and its binding hands the video to the shared player
        val player = ExoPlayerHelper.getPlayer()
        // The player is handed the MediaCache proxy form of the video URL, so that is what the
        // current media item's URI is compared with.
        idleUntil { player.currentMediaItem?.localConfiguration?.uri?.toString() == MediaCache.getProxyUrl2(video) }
        // Repeat off means the video plays once, letting the story move on when it ends.
        assertEquals(Player.REPEAT_MODE_OFF, player.repeatMode)
        assertTrue(player.playWhenReady)
        browserScreen.pause().stop().destroy()
        // MainActivity's end releases the shared player
        mainScreen.pause().stop().destroy()
        // Drains whatever MainActivity's destruction posted, so the shared player is released
        // before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
