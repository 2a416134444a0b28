/*
 * Sends an already built PostCommentsRequest as a ListPostCommentsCall through the view model's
 * post repository and returns the ApiResult without inspecting it.
 */
package app.flow3

import com.dormeren.app.ui.post.entity.PostCommentsRequest
import com.helper.base.network.ApiResult
import app.post.remote.ListPostCommentsCall

suspend fun fetchCommentsCoroutine(
	viewModel: PostCommentViewModel,
	request: PostCommentsRequest,
): ApiResult {
	val postRepository = viewModel.postRepository
	val call = ListPostCommentsCall(postRepository, request)
	return postRepository.fetch(call)
}
