package app.profile.remote

/**
 * Suspend lambda for the profile state call; the API is resolved lazily on each invoke.
 */
class FetchProfileStateCoroutine(private val service: ProfileRepository) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.fetchProfileState()
}
