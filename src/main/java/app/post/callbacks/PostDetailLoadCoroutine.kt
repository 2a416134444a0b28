/*
 * Requests comments for the activity's postId with a null second argument, then either finishes
 * the activity or, for any other code, loads comments for that post.
 */
package app.post.callbacks

import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.entity.PostCommentsRequest

class PostDetailLoadCoroutine(val activity: PostDetailActivity) {
    suspend fun loadCoroutine() {
        val code = activity.viewModel.requestComments(
            PostCommentsRequest(
                activity.postId,
                null,
            ),
        )
        // Close the screen when the request reports code 540.
        if (code == 540) {
            activity.finish()
            return
        }
        activity.viewModel.loadComments(activity.postId)
    }
}
