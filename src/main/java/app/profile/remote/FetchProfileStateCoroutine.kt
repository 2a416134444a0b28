package app.profile.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.ProfileUser

/**
 * Suspend lambda for the profile state call; the API is resolved lazily on each invoke.
 */
class FetchProfileStateCoroutine(private val service: ProfileRepository) : suspend () -> HttpResult<ProfileUser> {
   override suspend operator fun invoke(): HttpResult<ProfileUser> = service.api.value.fetchProfileState()
}
