/*
 * Exercises MainActivity for a signed-in user across its bottom-bar tabs. launch signs a phone
 * number in on the local backend, stores the session, and keeps the ActivityController so stopApp
 * can tear the activity down before stopping Koin and clearing the session. shown resolves the
 * pager's current fragment by its "f<position>" tag, and idleUntil drives the main looper while
 * network replies arrive. Each test then checks one tab's content or navigation: tab switching,
 * the healing toolbar, community feed cells, tags and stories, scroll to top, profile posts,
 * profile sharing, and the home sections.
 */
package com.dormeren.app.ui.home

import com.dormeren.app.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.MainTabBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.ui.home.v2.healing.HealingFragment
import com.dormeren.app.ui.home.v2.home.HomeFragment
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeClick
import com.dormeren.app.ui.home.v2.live.HomeLiveFragment
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.schedule.ScheduleActivity
import com.dormeren.app.ui.search.SearchActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.profile.entity.ProfileUser
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommunityPostGridBinding
import com.dormeren.app.R
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.TagPostListActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import live.feed.LiveViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.dormeren.app.widgets.LoadingDialog

/** MainActivity with a signed-in user: the pager opens on tab 0, and each bottom-bar tab shows its fragment. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** Each test starts App again in this JVM (a fresh install): App.onCreate's startKoin runs once per process, and the session outlives the test. */
    private var controller: ActivityController<MainActivity>? = null

    /** Signs [phone] in on the backend (a real token: a made-up one is answered 440, which logs the app out) and opens MainActivity. */
    private fun launch(phone: String): MainActivity {
        val me = TestBackend.logIn(backend, phone)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // setup() runs create, start and resume, so the pager begins loading at once.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
    }

    @After
    fun stopApp() {
        // The activity is torn down before Koin stops, while its dependencies still resolve.
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** The fragment the pager shows: FragmentStateAdapter tags it "f<position>" and resumes only the current one. */
    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.mainViewPager.currentItem)
            ?.takeIf { it.isResumed }

    @Test
    fun signedInMainShowsEachTabFromTheBottomBar() {
        val activity = launch("11968000005")
        idleUntil { shown(activity) != null }
        assertEquals(0, activity.binding.mainViewPager.currentItem)
        assertTrue(shown(activity) is HomeFragment)

        val bar = activity.binding.mainBottomNavigationBar
        val tabs = DataBindingUtil.getBinding<MainTabBinding>(bar.getChildAt(0))!!
        // The walk ends on the home tab, so it also checks a return to the first page.
        val steps = listOf<Pair<View, Class<*>>>(
            tabs.communityIcon to HomeCommunityFragment::class.java,
            tabs.liveTabView to HomeLiveFragment::class.java,
            tabs.healingIcon to HealingFragment::class.java,
            tabs.profileIcon to HomePrivateProfileFragment::class.java,
            tabs.homeIcon to HomeFragment::class.java,
        )
        for ((tab, fragment) in steps) {
            tab.tap()
            idleUntil { fragment.isInstance(shown(activity)) }
            // The bar's selected tab and the pager's page must agree after each tap.
            assertEquals(bar.selectedTab.get(), activity.binding.mainViewPager.currentItem)
        }
    }

    /** The healing tab's toolbar buttons open the notification history, the schedule and the search. */
    @Test
    fun healingToolbarButtonsOpenTheirScreens() {
        val activity = launch("11968000004")
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.healingIcon.tap()
        idleUntil { shown(activity) is HealingFragment }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each entry gives a node label, which of the nodes with that label to click, and the
        // screen expected to open.
        for ((label, nth, screen) in listOf(Triple("notification", 0, NotificationHistoryActivity::class.java),
                Triple("search", 0, ScheduleActivity::class.java), Triple("search", 1, SearchActivity::class.java))) {
            // Empties earlier recorded activities so the one read next belongs to this click.
            while (app.nextStartedActivity != null) continue
            // composeClick is retried until it finds and clicks the node, since the toolbar may
            // not be composed yet.
            idleUntil { composeClick(shown(activity)!!.requireView(), label, nth) }
            // Peeking leaves the intent queued for the assertion to consume.
            idleUntil { app.peekNextStartedActivity() != null }
            assertEquals(screen.name, app.nextStartedActivity.component!!.className)
        }
    }

    /** The community tab's feed (feed/search with no keyword) lists what other users published. */
    @Test
    fun communityTabListsThePostsOthersPublished() {
        val author = TestBackend.logIn(backend, "5550101")
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Full moon tonight"), author["token"] as String)
        val activity = launch("11968000006")
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.communityIcon.tap()
        idleUntil {
            (shown(activity) as? HomeCommunityFragment)?.communityViewModel?.posts?.value
                ?.any { (it as? Post)?.content == "Full moon tonight" } == true
        }
    }

    /**
     * The community tab's first screen: the feed fills the screen under its header, and its cell shows the post's photo, text,
     * author and likes (item_community_post_grid); the hashtag row shows the tags and a tap opens the tag's posts (itemHashTag);
     * the story row's own entry opens the post editor (HomeCommunityAction 6).
     */
    @Test
    fun communityTabShowsThePostCellsTheTagsAndTheOwnStoryEntry() {
        val author = TestBackend.logIn(backend, "5550103")
        // Encodes an 8 × 8 RGB image as PNG in memory to serve as the post's cover.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val put = URL(backend.url() + "upload/candle.png").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(png) }
        // The upload must succeed, or the cover check below could never pass.
        assertEquals(200, put.responseCode)
        // The image_url names the uploaded file under files/, and the post carries one hashtag.
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Candle ritual", "image_url" to backend.url() + "files/candle.png",
            "hashtag_text" to "ritual"), author["token"] as String)
        val me = TestBackend.logIn(backend, "11968000008")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // visible() is needed here because the test measures positions and heights on screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().also { controller = it }.get()
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.communityIcon.tap()
        idleUntil { shown(activity) is HomeCommunityFragment }
        val feed = (shown(activity) as HomeCommunityFragment).binding.mediaList
        val cell = {
            (0 until feed.childCount).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(feed.getChildAt(it)) as? CommunityPostGridBinding }
                .firstOrNull { it.caption.text.toString() == "Candle ritual" }
        }
        // A cell is found only once its cover image has loaded a drawable.
        idleUntil { cell()?.cover?.drawable != null }
        val shownCell = cell()!!
        assertEquals("Candle ritual", shownCell.post!!.content)
        assertEquals(shownCell.post!!.userInfo.username, shownCell.authorName.text.toString())
        assertTrue(shownCell.authorName.text.isNotEmpty())
        // A new post has no likes, so the count reads "0".
        assertEquals("0", shownCell.likeCount.text.toString())
        assertTrue(shownCell.root.isShown && shownCell.cover.height > 0)
        // The feed reaches the bottom of the tab, under its header.
        val tab = shown(activity)!!.requireView()
        val at = IntArray(2).also { feed.getLocationInWindow(it) }
        val tabAt = IntArray(2).also { tab.getLocationInWindow(it) }
        // The feed's bottom edge must equal the tab's bottom edge in window coordinates.
        assertEquals(tabAt[1] + tab.height, at[1] + feed.height)

        // The hashtag row shows the post's tag; a tap opens the tag's posts.
        val tags = activity.findViewById<RecyclerView>(R.id.recommendTagList)!!
        idleUntil { tags.childCount > 0 }
        assertEquals("#ritual", (tags.getChildAt(0) as TextView).text.toString())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        tags.getChildAt(0).tap()
        // The tap starts the activity synchronously, so no idling is needed before reading it.
        assertEquals(TagPostListActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // The story row's own entry (position 0) opens the post editor.
        val stories = activity.findViewById<RecyclerView>(R.id.followingRecyclerview)!!
        // Position 0 of the story row is the user's own entry.
        idleUntil { stories.findViewHolderForAdapterPosition(0) != null }
        stories.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertEquals(EditPostActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** A second tap on the selected community tab (the bar's redundant tap, MainActivityHandler kind 3) brings its feed back to the top. */
    @Test
    fun communityTabTappedAgainScrollsTheFeedToTheTop() {
        val activity = launch("11968000007")
        val community = DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.communityIcon
        community.tap()
        idleUntil { shown(activity) is HomeCommunityFragment }
        var scrolledTo = -1
        (shown(activity) as HomeCommunityFragment).binding.mediaList.layoutManager = object : StaggeredGridLayoutManager(2, VERTICAL) {
            override fun scrollToPosition(position: Int) { scrolledTo = position; super.scrollToPosition(position) }
        }
        // The second tap on the tab that is already selected should scroll the feed to position 0.
        community.tap()
        idleUntil { scrolledTo == 0 }
    }

    /** The profile tab (HomePrivateProfileFragment, LiveHomeViewModel.load) lists the signed-in user's own posts. */
    @Test
    fun profileTabListsTheUsersOwnPosts() {
        val me = TestBackend.logIn(backend, "5550102")
        TestBackend.post(backend, "feed/publish", mapOf("content" to "My first reading"), me["token"] as String)
        // The same phone number as the author, so the posts listed are the user's own.
        val activity = launch("5550102")
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.profileIcon.tap()
        idleUntil {
            (shown(activity) as? HomePrivateProfileFragment)?.liveHomeViewModel?.posts?.value
                ?.any { it.content == "My first reading" } == true
        }
    }

    /** The profile tab's share button (ProfileClickListener 0) opens the share sheet on the server's profile link, and its loading dialog closes. */
    @Test
    fun profileShareOpensTheShareSheetAndClosesTheLoadingDialog() {
        val activity = launch("5550104")
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.profileIcon.tap()
        // Waits until the profile is bound, so the share action has a user to share.
        idleUntil { (shown(activity) as? HomePrivateProfileFragment)?.binding?.profileUser != null }
        (shown(activity) as HomePrivateProfileFragment).binding.closeIcon.tap()
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // A chooser wraps the real share intent in EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must end with the profile path for the signed-in user's guid.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/user/" + UserSession.userGuid))
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        // The loading dialog was shown during the request and must be closed once the chooser
        // opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The home tab (HomeContent, LiveViewModel.loadHomePage) loads the home page's sections: the seven-day challenge and the healers. */
    @Test
    fun homeTabLoadsTheHomePageSections() {
        val activity = launch("11968000003")
        idleUntil { shown(activity) is HomeFragment }
        // The view model is taken from the HomeFragment's own store, so it is the one the tab
        // fills.
        val home = (shown(activity) as HomeFragment).getViewModel<LiveViewModel>()
        // Waits until the home page's recommended healers include the expected seeded healer.
        idleUntil { home.homePage.value?.recommendHealers?.data?.any { it.username == "Luna Healer" } == true }
        assertEquals("Gratitude week", home.homePage.value!!.challenge!!.title)
    }
}
