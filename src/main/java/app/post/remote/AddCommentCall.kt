package app.post.remote

import com.dormeren.app.ui.post.entity.AddCommentRequest

/**
 * 添加评论
 * @param request 评论请求数据
 */
class AddCommentCall(private val owner: CommentRepository, private val request: AddCommentRequest) {
    /**
     * Sends the request object as given; no JSON map wrapping, unlike feed calls.
     */
    suspend operator fun invoke() = owner.postApi.addComment(request)
}
