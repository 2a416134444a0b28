/*
 * Handles a successful like response: when built with fromList 1 it broadcasts the post on the
 * event bus, then logs a like or unlike analytics event for the post id.
 */
package app.viewmodel

import app.analytics2.Analytics
import app.network.SuccessResult
import com.dormeren.app.ui.post.entity.BasePost
import com.dormeren.app.ui.post.entity.Post
import com.jeremyliao.liveeventbus.LiveEventBus

class LikePostCallback(
    private val fromList: Int,
    private val post: BasePost,
    private val postId: String,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a SuccessResult; any other type fails the cast before anything is
        // posted or logged.
        value as SuccessResult
        when (kind) {
            else -> {
                val likedPost: BasePost = post
                if (fromList == 1) {
                    LiveEventBus.get("k_post_like", Any::class.java).post(likedPost)
                }
                // liked is read when the callback runs, not when it was created, so the logged
                // event follows the post's state at that moment.
                if (likedPost.liked) {
                    Analytics.logPostLike(postId)
                } else {
                    Analytics.logPostUnlike(postId)
                }
            }
        }
    }
}
