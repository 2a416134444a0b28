package app.profile.remote

/**
 * Suspend lambda for the stats fetch; the API is resolved on each invoke.
 */
class FetchProfileStatsCoroutine(private val service: ProfileRepository) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.fetchProfileStats()
}
