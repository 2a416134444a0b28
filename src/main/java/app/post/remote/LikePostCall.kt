package app.post.remote

import com.dormeren.app.ui.post.entity.LikePostRequest

class LikePostCall(private val owner: CommentRepository, private val request: LikePostRequest) {
    /**
     * The like request object is sent as given, without JSON map conversion.
     */
    suspend operator fun invoke() = owner.postApi.likePost(request)
}
