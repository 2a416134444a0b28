/*
 * Posts a comment or a reply to a post. It builds an AddCommentRequest, optionally uploads one
 * attached image first, sends the request through the view model's post repository, and on success
 * builds a local PostComment from the request and the returned id, then publishes it through the
 * view model's LiveData. The request is shared state: its parent, mentions and image URL are
 * filled in step by step, and the same values are later copied onto the local comment, so those
 * steps must run before the send.
 */
package app.flow3

import app.analytics2.Analytics
import app.base.Resource
import com.dormeren.app.feat.file.entity.ImageEntity
import com.dormeren.app.ui.post.entity.AddCommentRequest
import com.dormeren.app.ui.post.entity.AddCommentResult
import com.dormeren.app.ui.post.entity.ImageUrl
import com.dormeren.app.ui.post.entity.MentionUser
import com.dormeren.app.ui.post.entity.PostComment
import com.luck.picture.lib.entity.LocalMedia
import app.network.ErrorResult
import app.network.SuccessResult
import app.post.remote.AddCommentCall
import app.profile.ui.UserSession
import state.ContentState
import app.challenge.ui.StringUtils
import java.io.File

suspend fun addCommentCoroutine(
	content: String,
	replyComment: PostComment?,
	postId: String,
	media: LocalMedia?,
	viewModel: PostCommentViewModel,
) {
	// Type 2 marks any reply and type 1 a top-level comment; the reply branch below checks the
	// same code on the target comment to detect a reply to a reply.
	val commentType = if (replyComment != null) 2 else 1
	val request = AddCommentRequest("", content, commentType)
	// A reply to a reply mentions its author and is attached to the same parent.
	val parentId =
		if (replyComment != null) {
			if (replyComment.commentType == 2) {
				val userInfo =
					replyComment.userInfo
				request.mentions =
					com.bumptech.glide.e_2.T(
						MentionUser(userInfo.username, userInfo.guid),
					)
				replyComment.pid
			} else {
				replyComment.commentId
			}
		} else {
			// A top-level comment uses the post id itself as its parent.
			postId
		}
	request.parent_id = parentId
	// An upload that does not return SuccessResult does not stop the send: the comment still goes
	// out, and image_url keeps whatever value it already had.
	if (media != null) {
		val fileRepository = viewModel.fileRepository
		val file = File(media.b())
		val result = fileRepository.uploadFile(file, "photos")
		if (result is SuccessResult) {
			// Only the first uploaded entity's image is used; a null or empty list sets image_url
			// to null.
			val data = result.data as List<*>?
			val imageEntity =
				if (data != null) data.firstOrNull() as ImageEntity? else null
			request.image_url = imageEntity?.image
		}
	}
	val postRepository = viewModel.postRepository
	val addResult = postRepository.request(AddCommentCall(postRepository, request))
	when (addResult) {
		is SuccessResult -> {
			// The selected comment is cleared on any success, even when the body checked below is
			// null.
			viewModel.selectedComment.postValue(null)
			val addCommentResult = addResult.data as AddCommentResult?
			if (addCommentResult != null) {
				val postComment =
					PostComment(
						commentId = addCommentResult.commentId,
						commentType = request.comment_type,
						postId = postId,
					)
				// Creation time comes from the device clock in whole seconds, so 5,999 ms becomes
				// 5.
				postComment.createdAt = System.currentTimeMillis() / 1000
				postComment.pid = request.parent_id
				postComment.content = request.content
				val userProfile = UserSession.currentUser()
				postComment.userInfo = userProfile!!
				val imageUrl = request.image_url
				if (imageUrl != null) {
					postComment.imageUrl =
						com.bumptech.glide.e_2.T(
							ImageUrl(url = imageUrl),
						)
				}
				postComment.mentions = request.mentions
				val loadState = viewModel.loadState
				// This moves an empty or other non-content screen to CONTENT so the new comment
				// can be seen; it posts only when the state differs.
				if (loadState.value != ContentState.CONTENT) {
					loadState.postValue(ContentState.CONTENT)
				}
				viewModel.newComment.postValue(Resource(postComment, 1))
				Analytics.dispatchEvent(
					"comment_post_success",
					StringUtils.buildParams(
						postComment.postId,
						"postId",
						"trend_id",
						postComment.postId,
					),
					true,
				)
				Analytics.dispatchEvent("post_comment", null, true, true, true)
				// The count on the post held in comment, if there is one, goes up by one locally.
				viewModel.comment.value?.let { comment ->
					comment.addCommentCount(1)
				}
				viewModel.finishLoading(false)
			} else {
				// A success with no body is reported through showError using the result's message.
				viewModel.showError(addResult.message)
			}
		}

		is ErrorResult -> {
			viewModel.showError(addResult.message)
		}

		else -> {}
	}
}
