/*
 * Suspend call that sends a PublishPostRequest to the post API's updatePost, not publishPost, and
 * returns the Post result.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.PublishPostRequest
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.Post

class SubmitPostCall(
    private val repository: CommentRepository,
    private val request: PublishPostRequest
) : suspend () -> HttpResult<Post> {
    override suspend fun invoke() = repository.postApi.updatePost(request)
}
