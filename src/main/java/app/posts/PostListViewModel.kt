/*
 * Keeps a window of visible posts that are loaded one post id at a time and can grow forward or
 * backward. previousPage and nextPage hold the lowest and highest loaded postIds indices, with -1
 * meaning none yet.
 */
package app.posts

import androidx.lifecycle.MutableLiveData
import app.flow3.PostCommentViewModel
import app.post.remote.CommentRepository
import app.post.story.VisiblePost
import app.upload.UploadRepository

class PostListViewModel(fileRepository: UploadRepository, val postRepository2: CommentRepository) : PostCommentViewModel(fileRepository, postRepository2) {
    val posts = MutableLiveData<List<VisiblePost>>(emptyList())
    val postIds = MutableLiveData<List<String>>()
    val previousPage = MutableLiveData(-1)
    val nextPage = MutableLiveData(-1)
    val loading = MutableLiveData(false)
    var reachedEnd = false
    var currentPostId = ""

    fun loadAdjacentPost(isNext: Boolean) {
        // Skips the call while a load is still pending.
        if (loading.value == true) {
            return
        }
        val postIds = this.postIds.value ?: return
        // With nextPage at 2 the next index is 3. When both bounds are -1, only a forward load
        // works, loading index 0.
        val index = if (isNext) {
            (nextPage.value ?: -1) + 1
        } else {
            (previousPage.value ?: -1) - 1
        }
        if (index >= 0 && index < postIds.size) {
            loading.value = true
            val postId = postIds[index]
            launchRequest({
                postLoadCoroutine(postRepository2, postId)
            }, PostPageCallback(this, isNext, index))
        }
    }
}
