package app.post.remote

import com.dormeren.app.ui.post.entity.PublishPostRequest

class PublishPostCall(
    private val repository: CommentRepository,
    private val request: PublishPostRequest
) {
    /**
     * Runs the publish request through the repository's feed API; the result is whatever
     * publishPost returns.
     */
    suspend operator fun invoke() = repository.feedApi.publishPost(request)
}
