package app.healer.network

/**
 * Defers the healer status request until invoked from a coroutine.
 */
class HealerStatusContinuation(
    private val repository: HealerRepository
) {
    suspend operator fun invoke() = repository.api.status()
}
