package app.post.remote

import com.dormeren.app.ui.post.entity.PostCommentsRequest

/**
 * 获取动态评论列表
 * @param request 评论列表请求参数
 */
class ListPostCommentsCall(private val owner: CommentRepository, private val request: PostCommentsRequest) {
    /**
     * Calls the same listComments endpoint as ListCommentsCall with the same request type.
     */
    suspend operator fun invoke() = owner.postApi.listComments(request)
}
