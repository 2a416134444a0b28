/*
 * Keeps a comment request with its repository so it can run later as a suspend function that
 * returns the result of postApi.addComment.
 */
package app.post.remote

import com.dormeren.app.ui.post.entity.AddCommentRequest
import com.helper.base.network.HttpResult
import com.dormeren.app.ui.post.entity.AddCommentResult

/**
 * 添加评论
 * @param request 评论请求数据
 */
class AddCommentCall(private val owner: CommentRepository, private val request: AddCommentRequest) : suspend () -> HttpResult<AddCommentResult> {
    override suspend fun invoke() = owner.postApi.addComment(request)
}
