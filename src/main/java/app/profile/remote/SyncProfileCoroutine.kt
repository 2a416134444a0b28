package app.profile.remote

/**
 * Suspend lambda for the sync call; the API is read only when invoked.
 */
class SyncProfileCoroutine(private val service: ProfileRepository) : suspend () -> Any? {
   override suspend operator fun invoke(): Any? = service.api.value.syncProfile()
}
