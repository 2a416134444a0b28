/*
 * Suspend call that sends the stored PublishPostRequest to the post API's publishPost and returns
 * the resulting Post.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.PublishPostRequest
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.Post

class PublishPostCall(
    private val repository: CommentRepository,
    private val request: PublishPostRequest
) : suspend () -> HttpResult<Post> {
    override suspend fun invoke() = repository.postApi.publishPost(request)
}
