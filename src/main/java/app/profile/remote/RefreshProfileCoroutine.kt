/*
 * A suspend function object: invoking it calls refreshProfile on the repository's api and returns
 * that HttpResult.
 */
package app.profile.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.ProfileUser

class RefreshProfileCoroutine(private val service: ProfileRepository) : suspend () -> HttpResult<ProfileUser> {
   override suspend operator fun invoke(): HttpResult<ProfileUser> = service.api.value.refreshProfile()
}
