/*
 * Has the same shape as the other comment fetches but wraps the request in a ListCommentsCall; the
 * ApiResult goes back to the caller unchanged, so success and error handling happen there.
 */
package app.flow3

import com.dormeren.app.ui.post.entity.PostCommentsRequest
import com.helper.base.network.ApiResult
import app.post.remote.ListCommentsCall

suspend fun loadCommentsCoroutine(
	viewModel: PostCommentViewModel,
	request: PostCommentsRequest,
): ApiResult {
	val postRepository = viewModel.postRepository
	val call = ListCommentsCall(postRepository, request)
	val result = postRepository.fetch(call)
	return result
}
