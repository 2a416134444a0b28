/*
 * Suspend function object that queries the repository's status endpoint and returns the raw
 * HttpResult.
 */
package app.healer.network

import com.helper.base.network.HttpResult

class HealerStatusContinuation(
    private val repository: HealerRepository
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.status()
}
