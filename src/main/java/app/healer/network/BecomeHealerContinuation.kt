/*
 * Suspend function object that sends a BecomeHealerRequest to the repository's becomeHealer
 * endpoint and returns its HttpResult unchanged.
 */
package app.healer.network

import com.helper.base.network.HttpResult

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest

class BecomeHealerContinuation(
    private val repository: HealerRepository,
    private val request: BecomeHealerRequest
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.becomeHealer(request)
}
