package app.login.handlers

import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads the profile off the main thread and passes it on only if this scope was not cancelled
 * meanwhile.
 */
internal suspend fun CoroutineScope.loadProfileAndNavigate(activity: LoginActivity) {
    // Loading Profile
    val cachedUser: ProfileUser? =
        withContext(Dispatchers.IO) {
            fetchProfileWithDelay(activity)
        }

    // Check if the coroutine is still active before handing over the profile
    val active = isActive
    // Skipping the hand-off after cancellation avoids touching an activity whose scope has ended.
    if (active) {
        activity.onProfileLoaded(cachedUser)
    }
}
