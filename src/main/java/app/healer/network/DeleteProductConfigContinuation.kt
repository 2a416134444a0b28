/*
 * Suspend function object that sends a DeleteProductConfigRequest to the repository's
 * deleteProductConfig endpoint and returns the HttpResult as is.
 */
package app.healer.network

import com.helper.base.network.HttpResult

import com.dormeren.app.ui.healer.entity.DeleteProductConfigRequest

class DeleteProductConfigContinuation(
    private val repository: HealerRepository,
    private val request: DeleteProductConfigRequest
) : suspend () -> HttpResult<Any> {
    override suspend operator fun invoke(): HttpResult<Any> = repository.api.deleteProductConfig(request)
}
