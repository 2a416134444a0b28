/*
 * Fetches one page of replies under a comment, passing comment_id and since_id as request
 * parameters through the post repository, and returns the raw ApiResult.
 */
package app.flow3

import com.helper.base.network.ApiResult
import app.post.remote.BatchRequestCall

suspend fun commentListCoroutine(
	viewModel: PostCommentViewModel,
	commentId: String,
	sinceId: String?,
): ApiResult {
	val postRepository = viewModel.postRepository
	val commentIdPair = Pair("comment_id", commentId)
	// A null sinceId is still sent, as an empty since_id value.
	val str = sinceId.orEmpty()
	val sinceIdPair =
		Pair("since_id", str)
	val map = mapOf(commentIdPair, sinceIdPair)
	val result = postRepository.fetch(BatchRequestCall(postRepository, map))
	return result
}
