/*
 * Keeps an EditProfileRequest from construction and, when invoked as a suspend function, passes it
 * to updateProfile on the repository's api, returning its HttpResult of ProfileUser.
 */
package app.profile.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.ui.profile.entity.EditProfileRequest

class UpdateProfileCoroutine(private val service: ProfileRepository, private val request: EditProfileRequest) : suspend () -> HttpResult<ProfileUser> {
   override suspend operator fun invoke(): HttpResult<ProfileUser> = service.api.value.updateProfile(request)
}
