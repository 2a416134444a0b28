/*
 * Suspend function object that submits a BecomeHealerRequest through the repository's submit
 * endpoint and returns its result unchanged.
 */
package app.healer.network

import com.helper.base.network.HttpResult

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest

class HealerSubmitContinuation(
    private val repository: HealerRepository,
    private val request: BecomeHealerRequest
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.submit(request)
}
