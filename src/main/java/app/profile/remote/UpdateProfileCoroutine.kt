package app.profile.remote

import com.dormeren.app.ui.profile.entity.EditProfileRequest

/**
 * Captures the edit request at construction, so every invoke resends that same request.
 */
class UpdateProfileCoroutine(private val service: ProfileRepository, private val request: EditProfileRequest) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.updateProfile(request)
}
