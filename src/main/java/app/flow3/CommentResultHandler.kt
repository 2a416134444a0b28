/*
 * Callback that applies the result of a comment-list request to the view model, with kind choosing
 * the action. Kind 0 handles success, kind 1 shows an error as a toast, and any other kind ends
 * loading with the error message. Both the success path and the kind-1 error path set loadState to
 * CONTENT or EMPTY from whatever comments currently holds.
 */
package app.flow3

import app.base.Resource
import com.dormeren.app.ui.post.entity.PostComments
import app.network.ErrorResult
import app.network.SuccessResult
import state.ContentState

class CommentResultHandler(
	val viewModel: PostCommentViewModel,
	val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(argument: Any?) {
		when (kind) {
			0 -> {
				val result = argument as SuccessResult
				val postComments = result.data as PostComments?
				if (postComments != null) {
					val comments = viewModel.comments
					// The post and the list are replaced only when the response carries the post;
					// otherwise the previous list stays and decides the load state below.
					if (postComments.comment != null) {
						viewModel.postLiveData.value = postComments.comment
						val list = postComments.list
						// A null list becomes empty, so the state check below yields EMPTY.
						comments.value = list ?: emptyList()
					}
					viewModel.pageResult.value = Resource(postComments, 1)
					// This value is saved so refreshCommentsCoroutine can send it with the next
					// request.
					viewModel.sinceId.value = postComments.sinceId
					val loadState = viewModel.loadState
					// Show the list when it has items, otherwise the empty state.
					loadState.value =
						if (!comments.value.isNullOrEmpty()) ContentState.CONTENT else ContentState.EMPTY
				}
			}

			1 -> {
				val result = argument as ErrorResult
				viewModel.showToast(result.message)
				val loadState = viewModel.loadState
				// On error, a list kept from earlier loads still shows as content if it has items.
				loadState.value =
					if (!viewModel.comments.value.isNullOrEmpty()) ContentState.CONTENT else ContentState.EMPTY
			}

			else -> {
				val result = argument as ErrorResult
				viewModel.setLoading(false, result.message)
			}
		}
	}
}
