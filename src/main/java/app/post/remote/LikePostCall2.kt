package app.post.remote

import com.dormeren.app.ui.post.entity.LikePostRequest

class LikePostCall2(
    private val repository: CommentRepository,
    private val request: LikePostRequest
) {
    /**
     * Despite the class name, this sends the request to unlikePost.
     */
    suspend operator fun invoke() = repository.feedApi.unlikePost(request)
}
