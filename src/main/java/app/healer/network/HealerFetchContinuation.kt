package app.healer.network

/**
 * Same call as HealerLoadContinuation; both invoke loadHealer.
 */
class HealerFetchContinuation(
    private val repository: HealerRepository
) {
    suspend operator fun invoke() = repository.api.loadHealer()
}
