/*
 * Sends the like or unlike request for one item through the hashtag view model's repository,
 * choosing the call from the post's current liked flag.
 */
package app.flow3

import com.dormeren.app.ui.post.entity.LikePostRequest
import com.dormeren.app.ui.post.entity.Post
import com.helper.base.network.ApiResult
import app.post.remote.LikePostCall
import app.post.remote.LikePostCall2

/**
 * 点赞或者取消点赞
 * @param postType 帖子为 1, 评论为 2
 */
class TogglePostLikeAction(
    private val post: Post,
    private val viewModel: HashTagViewModel,
    private val postId: String,
    private val postType: Int
) : suspend () -> ApiResult {

    override suspend fun invoke(): ApiResult {
        // liked is read as the wanted state: true sends LikePostCall, false sends LikePostCall2,
        // both with an identical request body.
        val isLike = post.liked
        return if (isLike) {
            val like = LikePostRequest(postId, postType)
            val postRepo = viewModel.postRepository
            postRepo.succeedFrom(LikePostCall(postRepo, like))
        } else {
            val unlike = LikePostRequest(postId, postType)
            val postRepo = viewModel.postRepository
            val rest = postRepo.succeedFrom(LikePostCall2(postRepo, unlike))
            rest
        }
    }
}
