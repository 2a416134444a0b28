/*
 * Forwards the stored LikePostRequest unchanged to postApi.likePost when the object is invoked as
 * a suspend function.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.LikePostRequest
import com.helper.base.network.HttpResult

class LikePostCall(private val owner: CommentRepository, private val request: LikePostRequest) : suspend () -> HttpResult<Any> {
    override suspend fun invoke() = owner.postApi.likePost(request)
}
