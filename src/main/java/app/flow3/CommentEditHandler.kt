/*
 * Callback run with a successful network result, where kind selects one of two actions. Kind 0
 * stores fetched child comments for the comment with this id; any other kind finishes deleting the
 * post with this id. The delete path lowers the current user's post count, emits an analytics
 * event, updates view-model state and broadcasts the id on the event bus.
 */
package app.flow3

import app.analytics2.Analytics
import app.base.Resource
import com.dormeren.app.ui.post.entity.ChildComments
import com.jeremyliao.liveeventbus.LiveEventBus
import app.network.SuccessResult
import app.profile.ui.UserSession
import app.challenge.ui.StringUtils
import kotlin.math.max

class CommentEditHandler(
	val id: String,
	val viewModel: PostCommentViewModel,
	val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(argument: Any?) {
		// The argument must be a SuccessResult; any other value throws ClassCastException.
		val result = argument as SuccessResult
		when (kind) {
			0 -> {
				val commentId = id
				val childComments = result.data as ChildComments?
				if (childComments != null) {
					val comment = childComments.comment
					if (comment != null) {
						// The id given to the handler overwrites the comment id carried in the
						// response.
						comment.commentId = commentId
					}
					viewModel.childComments.value = Resource(childComments, 1)
				}
			}

			else -> {
				val feedId = id
				val currentUser = UserSession.userLiveData.value
				if (currentUser != null) {
					// The count is clamped at zero, so a count of 0 stays 0 rather than becoming
					// -1.
					currentUser.timelineNumber = max(currentUser.timelineNumber - 1, 0)
					// Refresh the bound post count.
					currentUser.notifyPropertyChanged(163)
				}
				Analytics.dispatchEvent("delete_posts", StringUtils.buildParams(feedId, "postId", "trend_id", feedId), true)
				viewModel.deleteState.value = feedId
				viewModel.setLoading(false)
				// Listeners on k_post_deleted receive the deleted feed id.
				LiveEventBus.get("k_post_deleted", Any::class.java).post(feedId)
			}
		}
	}
}
