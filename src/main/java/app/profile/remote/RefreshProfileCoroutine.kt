package app.profile.remote

/**
 * Suspend lambda for the refresh call; the API is read only when invoked.
 */
class RefreshProfileCoroutine(private val service: ProfileRepository) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.refreshProfile()
}
