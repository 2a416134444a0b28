/*
 * Builds a comment request for the post from the view model's stored sinceId, which may be null,
 * and hands it to requestComments.
 */
package app.flow3

import com.dormeren.app.ui.post.entity.PostCommentsRequest

suspend fun refreshCommentsCoroutine(
	viewModel: PostCommentViewModel,
	postId: String,
) {
	val sinceId = viewModel.sinceId.value
	val postCommentsRequest =
		PostCommentsRequest(
			postId,
			sinceId,
		)
	viewModel.requestComments(postCommentsRequest)
}
