/*
 * Tests the post detail screen against a local BackendServer. The author publishes a post with an
 * uploaded photo and comments on it, and a second user finds the post in the community feed and
 * opens its detail. There the test checks the photo and its preview, the latest comment and the
 * like. It also adds, deletes and replies to comments in PostCommentsDialog, checking each step
 * through feed/commentlist. A second test opens another user's post and reports it through the
 * more menu. Activities are built by hand from recorded intents, and two wait helpers differ in
 * whether they advance the looper's clock. frames is used where rows or Compose content appear
 * only on later frames.
 */
package com.dormeren.app.ui.post

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.databinding.MainTabBinding
import app.databinding.MultiLayoutBinding3
import app.databinding.PostDetailImageBinding
import app.databinding.SearchListBinding5
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import androidx.core.view.allViews
import app.ui.dialog.BottomMenuDialog
import com.dormeren.app.ui.live.sendLiveReport
import com.dormeren.app.ui.report.ReportActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A small PNG put on the backend's file store (as a presigned upload is); returns its URL. */
internal fun BackendServer.uploadPng(name: String): String {
    // Encodes an 8 by 8 RGB image as PNG in memory with ImageIO, sends it with an HTTP PUT to
    // upload/<name>, and requires a 200 response. It returns the files/<name> URL that posts use
    // to show the image.
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    val put = URL(url() + "upload/" + name).openConnection() as HttpURLConnection
    put.requestMethod = "PUT"
    put.doOutput = true
    put.outputStream.use { it.write(png) }
    assertEquals(200, put.responseCode)
    return url() + "files/" + name
}

/** A photo post tapped in the community feed opens its detail (PostDetailActivity), with its photo (a tap previews it: the preview shows that photo) and latest comment, where it is liked and commented. */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    /**
     * One server for the whole class; its URL goes into app.baseUrl before the app starts.
     */
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @After fun stopApp() {
        // The session is cleared and its queued posts are run before Koin is stopped.
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Runs only the looper's due tasks, with 20 ms real sleeps for up to 30 s of wall-clock time;
     * the final check decides pass or fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Advances the clock 16 ms per step, about one display frame, so RecyclerView layout and
     * Compose recomposition happen. It fails after 30 s of wall-clock time.
     */
    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    /**
     * ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, for example
     * "f1" for the second page. The takeIf returns null for a page that has been created but is
     * not resumed.
     */
    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.mainViewPager.currentItem)?.takeIf { it.isResumed }

    @Test fun aPhotoPostOpensItsDetailWhereItIsLikedAndCommented() {
        val author = TestBackend.logIn(backend, "11962000001")["token"] as String
        val photo = backend.uploadPng("altar.png")
        TestBackend.post(backend, "feed/publish", mapOf("content" to "Full moon altar", "image_url" to photo), author)
        val me = TestBackend.logIn(backend, "11962000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // visible() attaches and lays out the views, which taps, childCount and isShown all depend
        // on.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = mainScreen.get()
        DataBindingUtil.getBinding<MainTabBinding>(main.binding.mainBottomNavigationBar.getChildAt(0))!!.communityIcon.tap()

        // The photo post's row in the community feed opens its detail.
        var row: BindingAdapter.BindingViewHolder? = null
        // Scans only the rows currently laid out, reading each holder's bound model, until the
        // post with the test's text appears.
        idleUntil {
            val list = (shown(main) as? HomeCommunityFragment)?.binding?.mediaList
            row = list?.let { l ->
                (0 until l.childCount).map { l.getChildViewHolder(l.getChildAt(it)) as BindingAdapter.BindingViewHolder }
                    .firstOrNull { (it._data as? Post)?.content == "Full moon altar" }
            }
            row != null
        }
        val postId = (row!!._data as Post).postId!!
        // The author comments after the feed has loaded but before the detail opens, so the
        // detail's comment load includes it.
        TestBackend.post(backend, "feed/comment", mapOf("parent_id" to postId, "content" to "Lit at midnight"), author)
        // Fetches the comment page fresh on each call; its "list" holds the comments, and its
        // "comment" entry carries the like_count checked after the like.
        val page = { TestBackend.post(backend, "feed/commentlist", mapOf("feed_id" to postId), me["token"] as String)["data"] as Map<*, *> }
        row!!.itemView.tap()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the detail activity is built from it
        // here.
        val detailScreen = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().visible()
        val detail = detailScreen.get()

        // Its text, loaded with its comments (feed/commentlist).
        idleUntil { detail.binding.contentView.text.toString() == "Full moon altar" }

        // Its photo page shows the post's image, loaded from its URL.
        val pages = detail.binding.postMedias.getChildAt(0) as RecyclerView
        // A drawable on the page's image means the photo has been loaded from its URL.
        idleUntil { pages.childCount > 0 && DataBindingUtil.getBinding<PostDetailImageBinding>(pages.getChildAt(0))!!.image.drawable != null }
        assertEquals(photo, DataBindingUtil.getBinding<PostDetailImageBinding>(pages.getChildAt(0))!!.model!!.image)

        // A tap on the photo page opens the image preview at that photo.
        pages.getChildAt(0).tap()
        val preview = shadowOf(detail).nextStartedActivity
        assertEquals(PreviewMediaActivity2::class.java.name, preview.component!!.className)
        // The preview starts at index 0 and lists exactly the one photo's URL.
        assertEquals(0, preview.getIntExtra("startIdx", -1))
        assertEquals(listOf(photo), preview.getParcelableArrayListExtra<RemoteMediaSource>("medias")!!.map { it.url })
        val previewScreen = Robolectric.buildActivity(PreviewMediaActivity2::class.java, preview).setup().visible()
        assertFalse(previewScreen.get().isFinishing)
        // The preview's pager shows that photo, loaded from its URL.
        val photoLabel = previewScreen.get().getString(R.string.photo)
        // Waits for a Compose node whose content description contains the photo label, which
        // appears only after enough frames.
        frames { composeNodes(previewScreen.get().window.decorView).any { photoLabel in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        val shownPhoto = composeNodes(previewScreen.get().window.decorView).single { photoLabel in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // A positive width and a non-negative left edge mean the photo is laid out inside the
        // window.
        assertTrue(shownPhoto.boundsInWindow.width > 0 && shownPhoto.boundsInWindow.left >= 0f)
        previewScreen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // Its latest comment: the author's name and the text.
        idleUntil { detail.binding.latestComments.childCount > 0 }
        val latest = DataBindingUtil.getBinding<MultiLayoutBinding3>(detail.binding.latestComments.getChildAt(0))!!
        assertEquals("Lit at midnight", (latest.holderThree as TextView).text.toString())
        // The row's author name is compared with the username the server returns for that comment.
        val authorName = ((page()["list"] as List<*>).map { it as Map<*, *> }.single()["user_info"] as Map<*, *>)["username"]
        assertEquals(authorName, (latest.holderTwo as TextView).text.toString())

        // The heart likes it: the count shows and the server keeps the like.
        detail.binding.moreView.tap()
        idleUntil { detail.binding.likeCount.text.toString().startsWith("1") }
        // The server returns the count as a JSON number read as a Double, so one like is compared
        // as 1.0.
        assertEquals(1.0, (page()["comment"] as Map<*, *>)["like_count"])

        // The latest-comments area opens the comments sheet, where a typed comment is sent and kept.
        detail.binding.latestComments.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<PostCommentsDialog>().single()
        idleUntil { sheet.viewModel.pageResult.value != null }
        // The sheet's refresh layout holds the comment list (dialog_comments): the comment shows, and no refresh-layout error text.
        val sheetTexts = { sheet.dialog!!.window!!.decorView.allViews.filterIsInstance<TextView>().filter { it.isShown && it.height > 0 }.map { it.text.toString() }.toList() }
        idleUntil { "Lit at midnight" in sheetTexts() }
        // No visible text may contain "SmartRefreshLayout".
        assertTrue(sheetTexts().none { "SmartRefreshLayout" in it })
        val input = sheet.binding as SearchListBinding5
        input.searchInput.setText("Beautiful altar")
        shadowOf(Looper.getMainLooper()).idle()
        // The clear button sends the typed text as a comment; the test then waits until the server
        // lists two comments.
        input.clearButton.tap()
        idleUntil { (page()["list"] as List<*>).size == 2 }
        assertEquals(setOf("Lit at midnight", "Beautiful altar"), (page()["list"] as List<*>).map { (it as Map<*, *>)["content"] }.toSet())

        // A long press on my comment's row (itemPostComment) opens its menu; its Delete row removes the comment on the server.
        val comments = input.postCommentList
        val mineAt = { comments.models.orEmpty().indexOfFirst { (it as? PostComment)?.content == "Beautiful altar" } }
        idleUntil { mineAt() >= 0 }
        // A view holder is created and bound for that position directly, so the long press works
        // whether or not the row is on screen.
        val mine = comments.adapter!!.createViewHolder(comments, comments.adapter!!.getItemViewType(mineAt()))
        comments.adapter!!.bindViewHolder(mine, mineAt())
        assertTrue(mine.itemView.performLongClick())
        // A long press on one's own comment opens the menu, which must hold a single Delete row.
        assertTrue(sheet.menuDialog.isShowing)
        val menu = sheet.menuDialog.binding.menuList
        idleUntil { menu.adapter?.itemCount == 1 && menu.findViewHolderForAdapterPosition(0) != null }
        val delete = menu.findViewHolderForAdapterPosition(0)!!
        assertEquals(detail.getString(R.string.delete), DataBindingUtil.getBinding<ItemBinding>(delete.itemView)!!.labelView!!.text.toString())
        delete.itemView.tap()
        // Deleting leaves only the author's comment on the server.
        idleUntil { (page()["list"] as List<*>).map { (it as Map<*, *>)["content"] } == listOf("Lit at midnight") }
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // My reply to the author's comment shows under it once its replies are opened (switch_show_child_comments); a long
        // press on the reply's row (ItemPostSecondaryComment) opens its menu.
        val lit = (page()["list"] as List<*>).map { it as Map<*, *> }.single()["guid"] as String
        TestBackend.post(backend, "feed/comment", mapOf("parent_id" to lit, "content" to "So true", "comment_type" to "2"), me["token"] as String)
        // Reopening the area creates a new sheet; the earlier one was dismissed, so single() finds
        // just this one.
        detail.binding.latestComments.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val replySheet = detail.supportFragmentManager.fragments.filterIsInstance<PostCommentsDialog>().single()
        val replyList = (replySheet.binding as SearchListBinding5).postCommentList
        // Returns the laid-out row for the first comment with that text, or null if it is not in
        // the models or has not been laid out yet.
        val commentRow = { text: String ->
            val at = replyList.models.orEmpty().indexOfFirst { (it as? PostComment)?.content == text }
            if (at < 0) null else replyList.findViewHolderForAdapterPosition(at)
        }
        idleUntil { commentRow("Lit at midnight")?.itemView?.findViewById<View>(R.id.switch_show_child_comments)?.isShown == true }
        commentRow("Lit at midnight")!!.itemView.findViewById<View>(R.id.switch_show_child_comments)!!.tap()
        idleUntil { replyList.models.orEmpty().any { (it as? PostComment)?.content == "So true" } }
        // The reply's row needs extra frames to be laid out after its model arrives.
        frames { commentRow("So true") != null }
        assertTrue(commentRow("So true")!!.itemView.performLongClick())
        assertTrue(replySheet.menuDialog.isShowing)
        replySheet.menuDialog.dismiss()
        replySheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        detailScreen.pause().stop().destroy()
        mainScreen.pause().stop().destroy()
    }

    /** Another user's post detail: its more button's menu offers Report, which sends the post's report (report/operate). */
    @Test fun moreMenuReportsTheShownPost() {
        val author = TestBackend.logIn(backend, "11962000031")["token"] as String
        // The author publishes a text-only post; its feed_id is the id the report must carry.
        val postId = (TestBackend.post(backend, "feed/publish", mapOf("content" to "Retrograde notes"), author)["data"] as Map<*, *>)["feed_id"] as String
        val me = TestBackend.logIn(backend, "11962000032")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // Opens the detail directly through PostDetailActivity.intent, without going through the
        // feed.
        val controller = Robolectric.buildActivity(PostDetailActivity::class.java, PostDetailActivity.intent(RuntimeEnvironment.getApplication(), postId)).setup()
        val detail = controller.get()
        // Waits until the loaded post matches, so the menu acts on this post.
        idleUntil { detail.viewModel.postLiveData.value?.postId == postId }

        detail.binding.divider.tap()   // the post owner menu button (postOwnerMenu)
        // The menu is the latest dialog shown, a BottomMenuDialog.
        val menu = (ShadowDialog.getLatestDialog() as BottomMenuDialog).binding.menuList
        idleUntil { menu.adapter?.itemCount == 1 && menu.findViewHolderForAdapterPosition(0) != null }
        val row = menu.findViewHolderForAdapterPosition(0)!!
        // The single row's only text must be Report.
        assertEquals(listOf(detail.getString(R.string.report)), row.itemView.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList())
        row.itemView.tap()
        val intent = shadowOf(detail).nextStartedActivity
        // The report screen gets the post's id as the object it reports.
        assertEquals(postId, intent.getStringExtra("k_report_obj_id"))
        val report = Robolectric.buildActivity(ReportActivity::class.java, intent).setup()
        // Sends the report with the reason "spam".
        sendLiveReport(report.get(), "spam")
        report.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
