package app.healer.network

/**
 * Defers loading healer data until invoked from a coroutine.
 */
class HealerLoadContinuation(
    private val repository: HealerRepository
) {
    suspend operator fun invoke() = repository.api.loadHealer()
}
