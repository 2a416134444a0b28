/*
 * Drives the post editor under App, from picking a photo to publishing, and checks that the
 * backend stored the uploaded bytes. With no @Config application, Robolectric starts the
 * manifest's App, so the backend and app.baseUrl are set once per class before that happens. The
 * test puts the user into UserSession, steps the editor's fragments through the main looper and
 * reads the post back with feed/search.
 */
package app.post.publish

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment
import com.dormeren.app.ui.post.create.entity.CheckableLocalMedia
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
import java.net.URL

/** From the editor: the add button opens the album, its next hands the picked photo to the post, and publish uploads it. */
@RunWith(RobolectricTestRunner::class)
class PublishFromEditorTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        /**
         * Runs after the class's last test.
         */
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
     * Polls done for up to 30 s, running queued main-looper work between 20 ms sleeps, and fails
     * with "timed out" if it never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun photoPickedInTheEditorIsPublished() {
        val login = TestBackend.logIn(server, "11993000003")
        val token = login["token"] as String
        // The logged-in guid and token are placed in UserSession, which stopApp clears afterwards.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        // Four known bytes are written so the upload can be compared byte for byte at the end.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "moon.jpg").apply { writeBytes(byteArrayOf(4, 3, 2, 1)) }

        // visible() attaches the window, so isShown can become true for the editor's views.
        val editor = Robolectric.buildActivity(EditPostActivity::class.java).setup().visible().get()
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditPostFragment") as EditPostFragment
        // The editor shows its media list (the binding's editable flag), whose first row is the add button, and a labelled publish button.
        val media = fragment.binding.mediaList
        idleUntil { media.isShown && media.childCount > 0 }
        assertTrue(fragment.binding.titleBar.isShown)
        assertEquals(editor.getString(R.string.post), fragment.binding.publishButton.text.toString())
        // tap is the project's own extension; idling afterwards runs the transaction that opens
        // the media fragment.
        media.getChildAt(0).findViewById<View>(R.id.addMediaButton)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The album is a child fragment of the fragment tagged CreatePostMediaFragment; single
        // fails unless exactly one album fragment is present.
        val album = editor.supportFragmentManager.findFragmentByTag("CreatePostMediaFragment")!!
            .childFragmentManager.fragments.filterIsInstance<CreatePostAlbumFragment>().single()
        // Robolectric's media store keeps no media_type, so the album lists no rows: the pick is set as a row's check sets it.
        album.viewModel.mediaPicker.value = listOf(CheckableLocalMedia(LocalMedia().apply {
            id = 7; path = photo.path; realPath = photo.path; mimeType = "image/jpeg"
        }))
        // Next passes the picked media to the editor's view model, which the assertion reads.
        album.binding.nextButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(photo.path), (fragment.viewModel.media.value as List<*>).filterIsInstance<LocalMedia>().map { it.path })

        fragment.binding.titleEditor.setText("Altar")
        fragment.binding.contentEditor.setText("Full moon altar #ritual")
        shadowOf(Looper.getMainLooper()).idle()
        // Publish must be enabled once a title and content are set and the looper has run.
        assertTrue(fragment.binding.publishButton.isEnabled)
        fragment.binding.publishButton.tap()
        // The editor activity finishing marks the end of publishing.
        idleUntil { editor.isFinishing }
        // An empty keyword lists posts, and the single one with this content is the one just
        // published.
        val posts = (TestBackend.post(server, "feed/search", mapOf("keyword" to ""), token)["data"] as Map<*, *>)["list"] as List<*>
        val post = posts.map { it as Map<*, *> }.single { it["content"] == "Full moon altar #ritual" }
        val image = (post["image_url"] as List<*>).single() as Map<*, *>
        assertEquals(listOf<Byte>(4, 3, 2, 1), URL(image["image"] as String).readBytes().toList())
    }
}
