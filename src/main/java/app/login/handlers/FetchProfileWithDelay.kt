package app.login.handlers

import app.profile.ui.UserSession
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetches the profile, falling back to a default user when none arrives within the timeout.
 */
internal suspend fun fetchProfileWithDelay(activity: LoginActivity): ProfileUser? {
    // Two seconds, in milliseconds.
    val delayTime = 2000L

    // A timeout and a null profile both resolve to the default user, so callers never receive
    // null.
    return withTimeoutOrNull(delayTime) {
        loginStateCollector(activity)
    } ?: UserSession.getCurrentUser()
}
