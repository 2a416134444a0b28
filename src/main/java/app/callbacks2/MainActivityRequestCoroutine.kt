/*
 * Suspend lambda that sends one invite request through the view model's service holder. When the
 * result asks for it, the server's message is shown as a toast.
 */
package app.callbacks2

import app.astrology.OrderInviteRequestJob
import app.dispatch.showInfoToast
import com.dormeren.app.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * An opened Alleria invite link: joins the signed-in user, as the invited partner, to the order [orderId] of
 * [inviter], through MainActivity's invite view model.
 */
class MainActivityRequestCoroutine(
    private val activity: MainActivity,
    private val orderId: String,
    private val inviter: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = activity.inviteViewModel.serviceHolder
        val result = holder.execute(OrderInviteRequestJob(holder, orderId, inviter))
        // No toast appears when the result does not ask for one or carries no message.
        if (result.shouldToastError()) {
            result.message?.let { showInfoToast(it) }
        }
    }
}
