package app.profile.remote

/**
 * Suspend lambda for the settings fetch; the API is resolved on each invoke.
 */
class FetchProfileSettingsCoroutine(private val service: ProfileRepository) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.fetchProfileSettings()
}
