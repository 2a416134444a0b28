/*
 * Sends a like request for one post through the view model's repository, picking one of two call
 * types by whether the post is currently marked liked.
 */
package app.viewmodel

import app.post.remote.LikePostCall
import app.post.remote.LikePostCall2
import com.dormeren.app.ui.post.entity.LikePostRequest
import com.dormeren.app.ui.post.entity.Post
import com.helper.base.network.ApiResult

class LikePostBlock(
    private val post: Post,
    private val owner: PostViewModel,
    private val postId: String,
    private val reactionType: Int
) {
    suspend operator fun invoke(): ApiResult {
        // Both branches build the same request from postId and reactionType; only the call class
        // wrapping it differs, and its ApiResult is returned unchanged.
        return if (post.liked)
            owner.postRepository.fetch(
                LikePostCall(
                    owner.postRepository,
                    LikePostRequest(postId, reactionType)
                )
            )
        else
            owner.postRepository.fetch(
                LikePostCall2(
                    owner.postRepository,
                    LikePostRequest(postId, reactionType)
                )
            )
    }
}
