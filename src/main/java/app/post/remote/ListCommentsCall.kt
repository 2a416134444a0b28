/*
 * Passes the stored PostCommentsRequest directly to postApi.getCommentList and returns
 * PostComments; it makes the same call as ListPostCommentsCall.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.PostComments
import com.dormeren.app.ui.post.entity.PostCommentsRequest
import com.helper.base.network.HttpResult

class ListCommentsCall(private val owner: CommentRepository, private val request: PostCommentsRequest) : suspend () -> HttpResult<PostComments> {
    override suspend fun invoke() = owner.postApi.getCommentList(request)
}
