package app.post.remote

import com.dormeren.app.ui.post.entity.PublishPostRequest

class SubmitPostCall(
    private val repository: CommentRepository,
    private val request: PublishPostRequest
) {
    /**
     * Shares the request type with PublishPostCall but goes to updatePost instead of publishPost.
     */
    suspend operator fun invoke() = repository.feedApi.updatePost(request)
}
