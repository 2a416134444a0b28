/*
 * Invoking it only delegates to the view model's loadProfile, returning that HttpResult unchanged,
 * with any exception propagating to the caller.
 */
package app.elrotro

import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult

/** The profile screen's profile request, as a launchRequest action: [viewModel] loads the signed-in user's profile. */
class ProfileLoadCoroutine(private val viewModel: LiveHomeViewModel, private val unused: Any?) : suspend () -> HttpResult<ProfileUser> {
    override suspend fun invoke(): HttpResult<ProfileUser> = viewModel.loadProfile()
}
