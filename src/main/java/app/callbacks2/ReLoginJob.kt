/*
 * Suspend lambda that logs the current user into RTM when one is signed in.
 */
package app.callbacks2

import app.profile.ui.UserSession
import app.rtm.RtmManager
import com.dormeren.app.ui.home.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Logs the signed-in user into RTM again after the session was lost; with no user nothing is
 * done. [completion] is the launcher's continuation slot and is not used.
 */
class ReLoginJob(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The elvis return skips loginRtm entirely when getCurrentUser gives null.
        val user = UserSession.getCurrentUser() ?: return
        RtmManager.loginRtm(user)
    }
}
