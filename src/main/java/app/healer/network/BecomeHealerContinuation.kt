package app.healer.network

import com.dormeren.app.ui.healer.entity.BecomeHealerRequest

/**
 * Defers the become-healer request until invoked from a coroutine.
 */
class BecomeHealerContinuation(
    private val repository: HealerRepository,
    private val request: BecomeHealerRequest
) {
    suspend operator fun invoke() = repository.api.becomeHealer(request)
}
