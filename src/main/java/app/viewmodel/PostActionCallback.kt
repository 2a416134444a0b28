/*
 * Reacts to the outcome of a post action. Kind 1 treats the value as a SuccessResult and
 * broadcasts the post on "k_post_favorite". Every other kind treats it as an ErrorResult, calls
 * switchThumbStatus on the post and toasts the error message when there is one.
 */
package app.viewmodel

import app.network.ErrorResult
import app.network.SuccessResult
import com.dormeren.app.ui.post.entity.BasePost
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dispatch.showInfoToast

class PostActionCallback(
    private val post: BasePost,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(throwable: Any?) {
        when (kind) {
            0 -> {
                val error = throwable as ErrorResult
                post.switchThumbStatus()
                error.message?.let { showInfoToast(it) }
            }
            1 -> {
                throwable as SuccessResult
                LiveEventBus.get("k_post_favorite", Any::class.java).post(post)
            }
            else -> {
                val error = throwable as ErrorResult
                post.switchThumbStatus()
                error.message?.let { showInfoToast(it) }
            }
        }
    }
}
