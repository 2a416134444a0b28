/*
 * Deletes one comment by sending its post id and comment id through the post repository. It
 * returns the raw ApiResult, so the caller handles success or failure.
 */
package app.flow3

import com.dormeren.app.ui.post.entity.DeletePostComment
import com.dormeren.app.ui.post.entity.PostComment
import com.helper.base.network.ApiResult
import app.post.remote.DeleteCommentCall

suspend fun deleteCommentCoroutine(
	viewModel: PostCommentViewModel,
	comment: PostComment,
): ApiResult {
	val postRepository = viewModel.postRepository
	val commentId = comment.commentId
	val request = DeletePostComment(comment.postId, commentId)
	val deleteComment = DeleteCommentCall(postRepository, request)
	val result = postRepository.fetch(deleteComment)
	return result
}
