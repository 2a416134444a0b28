package app.healer.network

import com.dormeren.app.ui.healer.entity.DeleteProductConfigRequest

/**
 * Defers the delete product configuration request until invoked.
 */
class DeleteProductConfigContinuation(
    private val repository: HealerRepository,
    private val request: DeleteProductConfigRequest
) {
    suspend operator fun invoke() = repository.api.deleteProductConfig(request)
}
