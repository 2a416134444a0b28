/*
 * Robolectric tests that run publishPost against the backend TestBackend starts. The first
 * publishes a new post with a four-byte photo, reads it back through PostsViewModel's feed, and
 * checks that the stored image URL returns the same bytes. The second creates a video post
 * directly on the server, then publishes an edit of it in SingleMode with a LocalMedia of id -1,
 * and checks that the server still holds the video and the cover. publishPost runs on
 * Dispatchers.IO while idleUntil keeps pumping the main looper, so main-thread work the publish or
 * the feed depends on can still run.
 */
package app.post.publish

import android.os.Looper
import app.elrotro.PostsViewModel
import app.post.remote.CommentRepository
import app.upload.UploadRepository
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.Post
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import mode.MultipleMode
import mode.SingleMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** A post with a photo is uploaded (presigned URL, PUT) and published, and then shows in the community feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PublishPostTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Polls done every 20 ms, idling the main looper each round, for up to 30 seconds; if done is
     * still false after that, the test fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun publishedPhotoPostShowsInTheCommunityFeed() {
        // Four known bytes, so reading the uploaded URL back proves the PUT carried this file's
        // content.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "altar.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val vm = PublishViewModel(UploadRepository(), CommentRepository())
        // MultipleMode is the media mode used for the photo post; the video test below sets
        // SingleMode.
        vm.mediaState.value = MultipleMode
        vm.request.content = "New moon altar #ritual"
        val media = LocalMedia().apply { id = 7; path = photo.path; realPath = photo.path }

        // as EditPostClickListener's publish button runs it
        val published = CoroutineScope(Dispatchers.IO).async { publishPost(arrayListOf(media), vm) }
        idleUntil { published.isCompleted }
        assertTrue(published.getCompleted())

        val feed = PostsViewModel(CommentRepository())
        feed.refresh()
        // The feed loads asynchronously, so this waits for a Post with the published text; the
        // feed may hold items that are not Post, hence the safe cast.
        idleUntil { feed.posts.value?.any { (it as? Post)?.content == "New moon altar #ritual" } == true }
        val post = feed.posts.value!!.first { (it as? Post)?.content == "New moon altar #ritual" } as Post
        assertEquals(1, post.imageUrl!!.size)
        // Reading the stored URL fetches from the test backend, which must return exactly the four
        // bytes written above.
        val stored = URL(post.imageUrl!![0].image).readBytes()
        assertEquals(listOf<Byte>(1, 2, 3, 4), stored.toList())
    }

    /** A video post edited without a new video (its video is the uploaded one, id -1) keeps its video and cover. */
    @Test fun editedVideoPostKeepsItsVideo() {
        val token = TestBackend.logIn(server, "11999990000")["token"] as String
        val video = "https://cdn.example/moon.mp4"
        val cover = "https://cdn.example/moon.png"
        val post = TestBackend.post(server, "feed/publish", mapOf("content" to "Moon water", "video_url" to video, "cover_image" to cover), token)["data"] as Map<*, *>
        val vm = PublishViewModel(UploadRepository(), CommentRepository())
        vm.mediaState.value = SingleMode
        // Setting feedId to the existing post's id, and coverImage to its current cover, makes the
        // publish an edit of that post.
        vm.request.apply { feedId = post["feed_id"] as String; content = "Moon water, full moon"; coverImage = cover }

        // The media's path is the video URL already on the server, and its id is -1, so no new
        // video is picked.
        val published = CoroutineScope(Dispatchers.IO).async { publishPost(arrayListOf(LocalMedia().apply { id = -1; path = video }), vm) }
        idleUntil { published.isCompleted }
        assertTrue(published.getCompleted())
        val edited = (TestBackend.post(server, "feed/peek", mapOf("feed_id" to post["feed_id"] as String), token)["data"] as Map<*, *>)["list"] as List<*>
        // The server's copy of the edited post must still carry the original video and cover URLs,
        // in that order.
        assertEquals(listOf(video, cover), (edited.single() as Map<*, *>).let { listOf(it["video_url"], it["cover_image"]) })
    }
}
