/*
 * Sends one of two post requests depending on the post's current favorite flag and returns the
 * repository's ApiResult. A wrapper turns that call into a suspend lambda with no arguments, with
 * the post and view model captured inside it.
 */
package app.flow3

import app.analytics2.Analytics
import com.dormeren.app.ui.post.entity.Post
import com.helper.base.network.ApiResult
import app.post.remote.FeedLoadCall
import app.post.remote.GetFeedCall

suspend fun toggleFavoriteCoroutine(
	viewModel: PostCommentViewModel,
	post: Post,
): ApiResult {
	val favorite = post.favorite
	// A post already marked favorite logs post_collect and sends GetFeedCall; otherwise
	// FeedLoadCall is sent with no analytics event.
	if (favorite) {
		Analytics.dispatchEvent("post_collect", null, true, true, true)
		val entityRepository = viewModel.postRepository
		val call = GetFeedCall(entityRepository, post.postId)
		val result = entityRepository.fetch(call)
		return result
	}
	val entityRepository2 = viewModel.postRepository
	val favoriteCall = FeedLoadCall(entityRepository2, post.postId)
	val result2 = entityRepository2.fetch(favoriteCall)
	return result2
}

/** The favourite toggle as a request block, as the post detail binding hands it to launchRequest. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ToggleFavoriteCoroutine(post: Post, viewModel: PostCommentViewModel, unused: Any?): suspend () -> ApiResult =
	{ toggleFavoriteCoroutine(viewModel, post) }
