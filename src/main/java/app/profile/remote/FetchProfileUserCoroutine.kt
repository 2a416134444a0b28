/*
 * Posts user/get-userinfo with no body and returns the whole ProfileUser; InitProfileCoroutine and
 * ProfileRemoteCoroutine make exactly the same request.
 */
package app.profile.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.ProfileUser

/**
 * Wraps one profile fetch as a suspend lambda; the API is read only when invoked.
 */
class FetchProfileUserCoroutine(private val service: ProfileRepository) : suspend () -> HttpResult<ProfileUser> {
   override suspend operator fun invoke(): HttpResult<ProfileUser> = service.api.value.fetchProfile()
}
