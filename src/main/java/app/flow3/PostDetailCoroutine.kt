/*
 * Fetches a post's detail and then its stats, one after the other; both results are discarded
 * here.
 */
package app.flow3

import app.post.remote.GetFeedDetailCall
import app.post.remote.GetFeedStatsCall

suspend fun postDetailCoroutine(
	viewModel: PostCommentViewModel,
	postId: String,
) {
	val postRepository = viewModel.postRepository
	postRepository.fetch(GetFeedDetailCall(postRepository, postId))
	// The stats request starts only after the detail fetch has returned.
	postRepository.fetch(GetFeedStatsCall(postRepository, postId))
}
