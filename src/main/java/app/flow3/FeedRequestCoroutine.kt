/*
 * Queries a single feed by id, sent as the feed_id parameter, and returns the repository's
 * ApiResult unchanged for the caller to handle.
 */
package app.flow3

import com.helper.base.network.ApiResult
import app.post.remote.PostQueryCall

suspend fun feedRequestCoroutine(
	viewModel: PostCommentViewModel,
	feedId: String,
): ApiResult {
	val map = mapOf(Pair("feed_id", feedId))
	val postRepository = viewModel.postRepository
	val postQuery = PostQueryCall(postRepository, map)
	val result = postRepository.fetch(postQuery)
	return result
}
