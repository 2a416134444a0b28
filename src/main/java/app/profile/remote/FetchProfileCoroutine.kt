package app.profile.remote

/**
 * Wraps one profile fetch as a suspend lambda; the API is read only when invoked.
 */
class FetchProfileCoroutine(private val service: ProfileRepository) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.fetchProfile()
}
