/*
 * Hands the stored PostCommentsRequest object to postApi.getCommentList as it is, with no JSON
 * conversion step, and returns the PostComments result.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.PostComments
import com.dormeren.app.ui.post.entity.PostCommentsRequest
import com.helper.base.network.HttpResult

/**
 * 获取动态评论列表
 * @param request 评论列表请求参数
 */
class ListPostCommentsCall(private val owner: CommentRepository, private val request: PostCommentsRequest) : suspend () -> HttpResult<PostComments> {
    override suspend fun invoke() = owner.postApi.getCommentList(request)
}
