package app.healer.network

import com.helper.base.network.HttpResult

/**
 * Same call as HealerLoadContinuation; both invoke loadHealer.
 */
class HealerFetchContinuation(
    private val repository: HealerRepository
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.loadHealer()
}
