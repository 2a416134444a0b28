/*
 * Suspend call that passes the stored LikePostRequest to the post API's unlikePost and returns its
 * HttpResult.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.LikePostRequest
import com.helper.base.network.HttpResult

class LikePostCall2(
    private val repository: CommentRepository,
    private val request: LikePostRequest
) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = repository.postApi.unlikePost(request)
}
