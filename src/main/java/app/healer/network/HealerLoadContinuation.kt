package app.healer.network

import com.helper.base.network.HttpResult

/**
 * Defers loading healer data until invoked from a coroutine.
 */
class HealerLoadContinuation(
    private val repository: HealerRepository
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.loadHealer()
}
