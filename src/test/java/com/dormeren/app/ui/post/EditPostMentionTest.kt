/*
 * Drives the post editor end to end against a local BackendServer. A second account is given a
 * display name and a handle, and the logged-in user starts a post and taps the "@Mentions" label.
 * That opens SearchUserDialog, where a keyword search finds the second account. Picking its row
 * appends "@handle " to the editor's text and adds a MentionUser to the view model's request. The
 * test then adds a photo through the album fragment, publishes, and reads the post back from the
 * server to check that it names the mentioned user. The idleUntil here advances the looper's
 * clock, because the search is debounced and list rows appear only on later frames.
 */
package com.dormeren.app.ui.post

import com.dormeren.app.tap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.UserInfoBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.user.SearchUserDialog
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment
import com.dormeren.app.ui.post.create.entity.CheckableLocalMedia
import com.dormeren.app.ui.post.entity.MentionUser
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.luck.picture.lib.entity.LocalMedia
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
import java.io.File
import java.time.Duration

/** The post editor's "@Mentions" label opens the user search sheet; the user picked there is mentioned in the post's text, and the published post carries the mention. */
@RunWith(RobolectricTestRunner::class)
class EditPostMentionTest {
    /**
     * One server for the whole class; its URL goes into app.baseUrl before the app starts.
     */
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
        // Allows 30 s of wall-clock time; the last done() call decides pass or fail.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the clock too: a list whose rows came after the last idle lays them out on the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun mentionsLabelOpensTheSearchAndThePostIsPublishedWithTheMention() {
        // The account to be mentioned: username becomes the name shown in the search row, and
        // real_username becomes the @handle written into the post.
        val other = TestBackend.logIn(server, "11922050002")
        TestBackend.post(server, "user/save-userinfo", mapOf("username" to "Orion Vale", "real_username" to "orionvale"),
            other["token"] as String)
        val login = TestBackend.logIn(server, "11922050001")
        // The editor's requests run as this second account.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })

        val controller = Robolectric.buildActivity(EditPostActivity::class.java).setup()
        val editor = controller.get().supportFragmentManager.findFragmentByTag("EditPostFragment") as EditPostFragment
        // The binding's text watchers and labels are set on its first frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Existing text, so the mention is appended to it: "Thanks" plus " @orionvale " gives
        // "Thanks @orionvale ".
        editor.binding.contentEditor.setText("Thanks")
        assertEquals("@Mentions", editor.binding.titleLabel.text.toString())
        editor.binding.titleLabel.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The search sheet is a child of the editor fragment, so it is looked up in the editor's
        // childFragmentManager.
        val dialog = editor.childFragmentManager.findFragmentByTag("SearchUserDialog") as SearchUserDialog

        dialog.binding.searchBar.input.setText("orion")
        // Submits the keyword the way the keyboard's search key would.
        dialog.binding.searchBar.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search runs once the keyword has rested for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = dialog.binding.foundUserList
        // Waits for exactly one result and for its row to be laid out; a second match would keep
        // the condition false until the time limit.
        idleUntil { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Orion Vale", DataBindingUtil.getBinding<UserInfoBinding>(row)!!.nameView.text.toString())
        // The row reads as a row: the name and the @handle lie one under the other beside the avatar, not over each other.
        val texts = row.allViews.filter { it is TextView && it.isShown }.map { Rect().also(it::getHitRect) }.toList()
        // Requires exactly two shown TextViews, both non-empty, whose hit rectangles do not
        // intersect.
        assertTrue(texts.toString(), texts.size == 2 && texts.none { it.isEmpty } && !Rect.intersects(texts[0], texts[1]))

        row.tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The view model's content and the editor's text must agree on the same string, trailing
        // space included.
        assertEquals("Thanks @orionvale ", editor.viewModel.content.value)
        assertEquals("Thanks @orionvale ", editor.binding.contentEditor.text.toString())
        // The mention records the handle together with the account's guid, which is what the
        // server later returns as user_id.
        assertEquals(listOf(MentionUser("orionvale", other["guid"] as String)), editor.viewModel.request.mentions)
        // Picking a user closes the sheet; depending on timing it is either still being removed or
        // already detached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        // A photo from the album (as PublishFromEditorTest picks it), then publish: the post keeps the mention.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "orion.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = editor.binding.mediaList
        // The media list shows its add button in its first child only once it is visible and laid
        // out.
        idleUntil { media.isShown && media.childCount > 0 }
        media.getChildAt(0).findViewById<View>(R.id.addMediaButton)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The album picker lives among the child fragments of CreatePostMediaFragment, and exactly
        // one of them is expected.
        val album = controller.get().supportFragmentManager.findFragmentByTag("CreatePostMediaFragment")!!
            .childFragmentManager.fragments.filterIsInstance<CreatePostAlbumFragment>().single()
        // Sets the picked media directly, in place of selecting it in a gallery.
        album.viewModel.mediaPicker.value = listOf(CheckableLocalMedia(LocalMedia().apply {
            id = 8; path = photo.path; realPath = photo.path; mimeType = "image/jpeg"
        }))
        album.binding.nextButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        editor.binding.publishButton.tap()
        // Publishing finishes the editor activity, which marks the upload and the post request as
        // done.
        idleUntil { controller.get().isFinishing }
        // An empty keyword lists posts, and the one starting with the test's text is picked. Its
        // mentions must hold exactly the other account's guid.
        val posts = (TestBackend.post(server, "feed/search", mapOf("keyword" to ""), login["token"] as String)["data"] as Map<*, *>)["list"] as List<*>
        val post = posts.map { it as Map<*, *> }.single { (it["content"] as String).startsWith("Thanks @orionvale") }
        assertEquals(listOf(other["guid"]), (post["mentions"] as List<*>).map { (it as Map<*, *>)["user_id"] })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
