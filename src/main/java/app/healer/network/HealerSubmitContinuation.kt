package app.healer.network

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest

/**
 * Defers submitting the become-healer request until invoked from a coroutine.
 */
class HealerSubmitContinuation(
    private val repository: HealerRepository,
    private val request: BecomeHealerRequest
) {
    suspend operator fun invoke() = repository.api.submit(request)
}
