/*
 * A suspend function object: invoking it calls fetchProfileSettings on the repository's api and
 * returns that HttpResult of ProfileUser.
 */
package app.profile.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.ProfileUser

class FetchProfileSettingsCoroutine(private val service: ProfileRepository) : suspend () -> HttpResult<ProfileUser> {
   override suspend operator fun invoke(): HttpResult<ProfileUser> = service.api.value.fetchProfileSettings()
}
