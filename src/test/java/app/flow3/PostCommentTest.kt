/*
 * Drives PostCommentViewModel against TestBackend. An author logs in and publishes a post, then
 * the same view model adds a top-level comment, a reply to it and a like. Results arrive off the
 * main thread and land through Robolectric's main looper, which idleUntil pumps. The like is
 * checked on the server through feed/peek, not only in local state.
 */
package app.flow3

import android.os.Looper
import app.post.remote.CommentRepository
import app.upload.UploadRepository
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.post.entity.PostComment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostCommentTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    /**
     * Pumps the main looper every 20 ms until done holds or 30 seconds pass, then fails with
     * "timed out" if it still doesn't hold.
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
     * Reads like_count from the first entry of data.list in feed/peek for this post; the caller
     * compares it with 1.0, a Double.
     */
    private fun likeCount(postId: String, token: String) =
        (((TestBackend.post(server, "feed/peek", mapOf("feed_id" to postId), token)["data"] as Map<*, *>)["list"] as List<*>)[0] as Map<*, *>)["like_count"]

    // Another user's post gets a comment and a reply to it, both listed, and a like the server counts.
    @Test fun commentReplyAndLikeAPost() = runBlocking {
        val author = TestBackend.logIn(server, "11999991111")["token"] as String
        val postId = (TestBackend.post(server, "feed/publish", mapOf("content" to "Full moon tonight"), author)["data"] as Map<*, *>)["feed_id"] as String
        val vm = PostCommentViewModel(UploadRepository(), CommentRepository())

        // The trailing null makes this a top-level comment; the reply below leaves that argument
        // out and is tied to selectedComment instead.
        vm.addComment("Beautiful", postId, null)
        idleUntil { vm.commentEvent.value != null }
        vm.requestComments(com.dormeren.app.ui.post.entity.PostCommentsRequest(postId, null))
        val top = vm.comments.value!!.single()
        assertEquals("Beautiful", top.content)

        // Cleared so the next idleUntil waits for the reply's own event rather than seeing the
        // comment's.
        vm.commentEvent.value = null
        vm.selectedComment.value = top
        vm.addComment("Agreed", postId)
        idleUntil { vm.commentEvent.value != null }
        // Sending the reply clears the selected comment.
        assertEquals(null, vm.selectedComment.value)
        vm.loadChildComments(top)
        idleUntil { vm.childComments.value != null }
        assertEquals(listOf("Agreed"), vm.childComments.value!!.data!!.list!!.map { (it as PostComment).content })

        val post = vm.postLiveData.value!!
        vm.toggleLike(post)
        // Polls the server until it counts the like, then checks that toggleLike also marked the
        // local post object as liked.
        idleUntil { likeCount(postId, author) == 1.0 }
        assertTrue(post.liked)
    }
}
