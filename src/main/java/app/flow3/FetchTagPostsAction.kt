/*
 * Builds the paged query for one hashtag's posts from the view model's tag id and since_id cursor,
 * with order_method fixed at 1.
 */
package app.flow3

import app.post.remote.PostParamsCall

/**
 * 按 tag_id 分页查询 tag 下的帖子，order_method 固定为 1
 */
class FetchTagPostsAction(
    private val viewModel: HashTagViewModel,
) {

    suspend operator fun invoke(): Any {
        val postRepo = viewModel.postRepository
        val tag_id = viewModel.hashTag.id
        val since_id = viewModel.since_id.value
        // A null or empty cursor is sent as an empty string, which requests the first page.
        val parameters = mutableMapOf(
            "tag_id" to tag_id,
            "since_id" to (if (since_id.isNullOrEmpty()) "" else since_id),
            "order_method" to 1
        )
        return postRepo.succeedFrom(PostParamsCall(postRepo, parameters))
    }
}
